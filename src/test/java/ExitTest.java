/*
 * Picks the last menu item, which one LEFT reaches by wrapping from the first, fires it, and
 * checks that the game ends with both music players closed.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void lastMenuItemClosesThePlayersAndEndsTheGame() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toMenu();
		Phone.key(Phone.LEFT);
		Phone.display().keyPressed(Phone.FIRE);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != m);
		assertEquals(Player.CLOSED, m.intros.getState());
		assertEquals(Player.CLOSED, m.track1.getState());
	}
}
