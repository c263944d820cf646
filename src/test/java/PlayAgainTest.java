/*
 * Plays a round until wrong digits drain aud, then checks that leaving the name form by its
 * command returns to the menu, whose relabelled first item restarts with aud at 25 and end at 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayAgainTest {
	@Test
	public void audienceDrainedToZeroEndsTheRoundAndTheFirstItemPlaysAgain() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toRound();
		while (m.aud >= 5) {
			// Keys are sent on the event thread, so flash and disp are read between paints rather
			// than mid-update.
			Phone.on(() -> {
				if (m.flash == 0) m.gameCanvas.keyPressed('0' + m.disp % 9 + 1); // a wrong digit
				return null;
			});
		}
		Phone.waitFor(() -> Guitar666_N60.screen == 10); // the misses take the rest
		assertEquals(0, m.aud);
		Phone.key(Phone.FIRE);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.nameForm);
		Phone.command("\u53d6\u6d88");
		assertEquals(2, Guitar666_N60.screen);
		// FIRE before the relabel would find the old first item.
		Phone.waitFor(() -> m.menu[0].equals("\u518d\u73a9\u4e00\u6b21"));
		Phone.key(Phone.FIRE);
		assertEquals(25, m.aud);
		assertEquals(0, m.end);
		Phone.dealt();
	}
}
