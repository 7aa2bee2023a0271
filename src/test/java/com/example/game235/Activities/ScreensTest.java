/*
 * Starts the rules, games-played and round-result screens on their own. The games-played count is
 * read from the TOTAL preference with a default of 0. The round-result test fills scoreTable and
 * totalRounds by hand to show that one round leads to the next without counting a game, while a
 * full game counts one game, names the single leader and starts a new game from a reset holder.
 */
package com.example.game235.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import com.example.game235.R;
import com.example.game235.playgame.GameView;
import com.example.game235.utils.GameHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ScreensTest {

    @Test
    public void rulesScreenShowsTheRules() {
        RuleActivity activity = Robolectric.setupActivity(RuleActivity.class);
        String rules = ((TextView) activity.findViewById(R.id.rulesText)).getText().toString();
        assertTrue(rules.contains("names trump"));
        assertTrue(rules.contains("follow the suit"));
    }

    @Test
    public void statsScreenShowsGamesPlayed() {
        // With no saved count the default 0 is shown.
        assertEquals("Games played: 0", gamesPlayedText());
        PerfEditor.setIntValue(RuntimeEnvironment.getApplication(), GameStatsActivity.TOTAL, 7);
        assertEquals("Games played: 7", gamesPlayedText());
    }

    private static String gamesPlayedText() {
        AppStatsActivity activity = Robolectric.setupActivity(AppStatsActivity.class);
        return ((TextView) activity.findViewById(R.id.gamesPlayed)).getText().toString();
    }

    private static GameStatsActivity roundResult(int rounds) {
        GameHolder gameHolder = GameView.getGameHolder();
        for (int i = 0; i < rounds; i++) {
            // Even rounds score {4, 4, 2} and odd rounds {4, 3, 3}, each summing to ten; six
            // rounds total 24, 21 and 15, so seat 0 alone has the most hands.
            gameHolder.scoreTable.add(new int[] { 4, 4 - i % 2, 2 + i % 2 });
        }
        gameHolder.totalRounds = rounds;
        return Robolectric.setupActivity(GameStatsActivity.class);
    }

    @Test
    public void roundResultLeadsToTheNextRoundUntilTheGameIsOver() {
        GameView.initGameHolder();
        // One round of {4, 4, 2} gives the Total row 4 4 2; 1 round is under maxRounds 6, so the
        // game is not over and the games-played count stays 0.
        GameStatsActivity activity = roundResult(1);
        String table = ((TextView) activity.findViewById(R.id.scoreTable)).getText().toString();
        assertTrue(table.contains("Round 1"));
        assertTrue(table.matches("(?s).*Total +4 +4 +2\n.*"));
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, GameView.getGameHolder().totalRounds);
        assertEquals(0, (int) PerfEditor.getIntValue(activity, GameStatsActivity.TOTAL, 0));

        // The first scenario's round is cleared first, so the table holds exactly maxRounds rows.
        GameView.initGame();
        activity = roundResult(GameView.getGameHolder().maxRounds);
        table = ((TextView) activity.findViewById(R.id.scoreTable)).getText().toString();
        assertTrue(table.contains("Most hands: You"));
        // Only seat 0 has the top total, so no second winner is joined with a comma.
        assertFalse(table.contains("You, "));
        assertEquals(1, (int) PerfEditor.getIntValue(activity, GameStatsActivity.TOTAL, 0));
        Button button = (Button) activity.findViewById(R.id.nextButton);
        assertEquals(activity.getString(R.string.newGame), button.getText().toString());
        button.performClick();
        assertEquals(GameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the game over, the button's new game resets rounds and scores before the next round
        // starts.
        assertEquals(0, GameView.getGameHolder().totalRounds);
        assertTrue(GameView.getGameHolder().scoreTable.isEmpty());
    }
}
