/*
 * Checks start-up: once the intro shows, the loading image has been replaced and the intro image
 * is drawn, the intro music is playing, and the left soft key opens menu screen 2.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {
	@Test
	public void loadingThenIntroWithMusicThenSoftKeyOpensMenu() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.waitFor(() -> Phone.display().getCurrent() == m.intro);
		Phone.waitFor(() -> Guitar666_N60.screen == 1);
		int[] rgb = new int[1];
		m.loading.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		assertEquals(0x306030, rgb[0] & 0xffffff); // loading2.gif replaced loading.gif
		assertEquals(0x603030, Phone.pixel(m.intro::paint, 5, 5)); // intro.gif
		assertEquals(Player.STARTED, m.intros.getState());
		Phone.key(Phone.SOFT1);
		assertEquals(2, Guitar666_N60.screen);
	}
}
