/*
 * Starts one round shared by every test, then, on the event thread, sets disp, ypl, proc and aud
 * by hand before each key or paint, so each rule of scoring, penalty, speed and milestone is
 * checked against exact numbers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.function.Consumer;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundRulesTest {
	static Guitar666_N60 m;

	@BeforeClass
	public static void play() throws Exception {
		m = Phone.start("Guitar666_N60.jad");
		Phone.toRound();
	}

	/** On the phone's event thread, sets the current number and audience, acts, and returns the audience's change. */
	static int change(int disp, int ypl, int proc, int aud, Consumer<Guitar666_N60> act) throws Exception {
		return Phone.on(() -> {
			// flash and scflag are reset so each case starts with keys accepted; the repeat key in
			// the first test, made without this reset, gains nothing.
			m.flash = 0;
			m.disp = disp;
			m.ypl = ypl;
			m.proc = proc;
			m.scflag = 0;
			m.aud = aud;
			act.accept(m);
			return m.aud - aud;
		});
	}

	static void paint(Guitar666_N60 g) {
		g.gameCanvas.paint(Image.createImage(1, 1).getGraphics());
	}

	@Test
	public void rightKeyScoresByHowSoonItCameAndOnlyOnce() throws Exception {
		int[] proc = {5, 6, 10, 11, 15, 16, 20, 21, 25, 26}, gain = new int[proc.length];
		// Gain is 5 - (proc - 1) / 5 in integer division: proc 5 gives 5, proc 6 and 10 give 4,
		// and proc 26 gives 0.
		for (int i = 0; i < proc.length; i++) gain[i] = change(3, 1, proc[i], 50, g -> g.gameCanvas.keyPressed('3'));
		assertArrayEquals(new int[] {5, 4, 4, 3, 3, 2, 2, 1, 1, 0}, gain);
		assertEquals(0, (int) Phone.on(() -> { m.aud = 50; m.gameCanvas.keyPressed('3'); return m.aud - 50; }));
	}

	@Test
	public void gameKeysStandForTwoFourFiveSixEight() throws Exception {
		int[] keys = {Phone.UP, Phone.LEFT, Phone.FIRE, Phone.RIGHT, Phone.DOWN}, digits = {2, 4, 5, 6, 8};
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			assertEquals(5, change(digits[i], 1, 0, 50, g -> g.gameCanvas.keyPressed(key)));
		}
	}

	@Test
	public void wrongKeyCostsTwoToFiveByRowWhileTheAudienceCoversIt() throws Exception {
		for (int row = 1; row <= 4; row++) {
			// A wrong digit costs one more than ypl, from 2 on row 1 to 5 on row 4; with audience
			// 4 the cost of 5 is not taken at all.
			assertEquals(-1 - row, change(1, row, 0, 50, g -> g.gameCanvas.keyPressed('2')));
		}
		assertEquals(0, change(1, 4, 0, 4, g -> g.gameCanvas.keyPressed('2')));
	}

	@Test
	public void missedNumberCostsByRowOnItsLastFrame() throws Exception {
		int[] cost = new int[2];
		for (int i = 0; i < 2; i++) {
			// With inc at 1 and the number unhit, a paint charges the miss only at proc 24: proc
			// 23 costs nothing, and proc 24 on row 3 costs 4, as a wrong key there does.
			cost[i] = change(1, 3, 23 + i, 50, g -> {
				g.inc = 1;
				g.hit[g.j] = 0;
				paint(g);
			});
		}
		assertArrayEquals(new int[] {0, -4}, cost);
	}

	@Test
	public void audienceSetsTheSpeed() throws Exception {
		int[] aud = {1, 50, 51, 100, 101, 150, 151}, sp = new int[aud.length];
		for (int i = 0; i < aud.length; i++) {
			int audience = aud[i];
			sp[i] = Phone.on(() -> {
				m.flash = 0;
				m.aud = audience;
				paint(m);
				return m.sp;
			});
		}
		// sp steps down once the audience passes 50, 100 and 150: 50 gives 25, 51 gives 20, and
		// 151 gives 12.
		assertArrayEquals(new int[] {25, 25, 20, 20, 15, 15, 12}, sp);
	}

	@Test
	public void milestoneRaisesTheBannerAndHoldsTheKeys() throws Exception {
		// Audience 200 with t4 zeroed raises the banner on the next paint; its pixel at 2, 30 is
		// black, and the right digit then gains nothing.
		change(1, 1, 0, 200, g -> {
			g.t4 = 0;
			paint(g);
		});
		assertEquals(1, m.flash);
		assertEquals(0, Phone.pixel(m.gameCanvas::paint, 2, 30));
		assertEquals(0, (int) Phone.on(() -> { m.gameCanvas.keyPressed('0' + m.disp); return m.aud - 200; }));
	}
}
