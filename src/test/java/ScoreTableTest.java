/*
 * Checks Sorting and loadScores on hand-set six-entry tables, without playing a round.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTableTest {
	static Guitar666_N60 m;

	@BeforeClass
	public static void start() {
		m = Phone.start("Guitar666_N60.jad");
	}

	@Test
	public void sortingPutsHighestFirstAndKeepsEqualScoresInOrder() {
		m.str = new String[] {"A", "B", "C", "D", "E", "F"};
		m.scr = new int[] {0, 9, 0, 9, 0, 30};
		// Equal scores keep their order: B stays before D at 9, and A, C and E keep theirs at 0.
		m.Sorting();
		assertArrayEquals(new String[] {"F", "B", "D", "A", "C", "E"}, m.str);
		assertArrayEquals(new int[] {30, 9, 9, 0, 0, 0}, m.scr);
	}

	@Test
	public void recordStopsAtItsFirstFaultAndNothingSavedKeepsTheTable() {
		m.str = new String[] {"A", "B", "C", "D", "E", "F"};
		m.scr = new int[] {6, 5, 4, 3, 2, 1};
		m.loadScores(null);
		assertArrayEquals(new int[] {6, 5, 4, 3, 2, 1}, m.scr);
		// The record puts varying separator characters between names and scores; reading stops at
		// the first score that is not a number, so Bob's name is taken but his score and every
		// later entry keep their old values.
		m.loadScores("Ann@30/Bob*x~Cy^7(Di)6!Ed#5%Fa&4");
		assertArrayEquals(new String[] {"Ann", "Bob", "C", "D", "E", "F"}, m.str);
		assertArrayEquals(new int[] {30, 5, 4, 3, 2, 1}, m.scr);
		m.loadScores("Ann@30/Bob*20~Cy^7(Di)6!Ed#5%Fa&4");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "Di", "Ed", "Fa"}, m.str);
		assertArrayEquals(new int[] {30, 20, 7, 6, 5, 4}, m.scr);
	}
}
