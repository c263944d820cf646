import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
	/** Main menu: RIGHT three times to the sound item, FIRE flips it, LEFT back to the first item. */
	static void flip() throws Exception {
		Phone.key(Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.FIRE, Phone.LEFT, Phone.LEFT, Phone.LEFT);
	}

	@Test
	public void soundItemFlipsItsLabelAndTheRoundsMusic() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toMenu();
		flip();
		assertEquals("\u58f0\u97f3(\u5173)", m.menu[3]);
		Phone.key(Phone.FIRE);
		Phone.dealt();
		Phone.waitFor(() -> m.inc > 10);
		assertNotEquals(Player.STARTED, m.track1.getState());
		Phone.key(Phone.SOFT1);
		while (Guitar666_N60.pauseItem != 2) Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE); // main menu
		flip();
		assertEquals("\u58f0\u97f3(\u5f00)", m.menu[3]);
		Phone.key(Phone.FIRE);
		Phone.waitFor(() -> m.track1.getState() == Player.STARTED);
	}
}
