/*
 * Deals one number and keys it, checking that it is a digit from 1 to 9 on one of four yplace rows
 * and gains 5 - (proc - 1) / 5; key 0 then ends the round under its banner, and after the
 * game-over screen the intro display shows again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundTest {
	@Test
	public void digitsAreDealtRightKeyScoresAndKeyZeroEndsTheRound() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toRound();
		assertEquals(20, Guitar666_N60.screen);
		int[] play = Phone.on(() -> {
			int aud = m.aud, proc = m.proc;
			m.gameCanvas.keyPressed('0' + m.disp);
			return new int[] {m.disp, m.yplace[m.j], proc, m.aud - aud};
		});
		assertTrue(play[0] >= 1 && play[0] <= 9);
		assertTrue(play[1] == 10 || play[1] == 15 || play[1] == 20 || play[1] == 25);
		assertEquals(5 - (play[2] - 1) / 5, play[3]);
		Phone.key('0');
		assertEquals(1, m.end);
		assertEquals(0, Phone.pixel(m.gameCanvas::paint, 2, Guitar666_N60.h / 2 - 10)); // the end banner
		Phone.endRound();
		Phone.waitFor(() -> Phone.display().getCurrent() == m.intro);
	}
}
