/*
 * Plays a round and drives its pausing: pausing and resuming the whole MIDlet must neither add a
 * timer thread nor leave the game canvas, the right soft key stops and restarts frames, and each
 * of the four pause menu items is tried in turn, the last ending the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {
	static Guitar666_N60 m;

	/** The left soft key opens the pause menu; RIGHT moves to its item. */
	static void pauseMenu(int item) throws Exception {
		Phone.key(Phone.SOFT1);
		assertEquals(15, Guitar666_N60.screen);
		while (Guitar666_N60.pauseItem != item) Phone.key(Phone.RIGHT);
	}

	/**
	 * Counts frames by how far inc grows in 300 milliseconds, so zero means the round is stopped.
	 */
	static int frames() throws Exception {
		int inc = m.inc;
		Thread.sleep(300);
		return m.inc - inc;
	}

	/**
	 * Counts live threads whose names start with "Timer-", the default names of java.util.Timer
	 * threads, so a second timer started by the resume would show as one more.
	 */
	static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void phoneAndSoftKeysPauseResumeAndOpenThePauseMenu() throws Exception {
		m = Phone.start("Guitar666_N60.jad");
		Phone.toRound();
		long timers = timers();
		MIDletAccess phone = MIDletBridge.getMIDletAccess();
		phone.pauseApp(); // as when the phone's window is minimised, then restored
		phone.startApp();
		assertEquals(timers, timers());
		assertSame(m.gameCanvas, Phone.display().getCurrent());
		Phone.key(Phone.SOFT2);
		assertEquals(0, frames());
		Phone.key(Phone.SOFT2);
		assertNotEquals(0, frames());
		pauseMenu(0);
		Phone.key(Phone.FIRE); // continue
		assertEquals(20, Guitar666_N60.screen);
		Phone.waitFor(() -> m.inc > 40);
		pauseMenu(1);
		Phone.key(Phone.FIRE); // new round
		assertEquals(20, Guitar666_N60.screen);
		assertTrue(m.inc < 40);
		Phone.dealt();
		pauseMenu(2);
		Phone.key(Phone.FIRE); // main menu
		assertEquals(2, Guitar666_N60.screen);
		Phone.key(Phone.FIRE); // its first item continues the round
		Phone.dealt();
		pauseMenu(3);
		Phone.display().keyPressed(Phone.FIRE); // exit
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != m);
		assertEquals(Player.CLOSED, m.track1.getState());
	}
}
