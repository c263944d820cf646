/*
 * Checks that LEFT and RIGHT wrap around the main menu, and that FIRE on items 1, 2, 4 and 5 opens
 * screens 3, 4, 6 and 7, with a second FIRE returning each time to menu screen 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuTest {
	@Test
	public void arrowsWrapAndFireOpensAndClosesEachScreen() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toMenu();
		assertEquals(2, Guitar666_N60.screen);
		Phone.key(Phone.LEFT);
		assertEquals(m.menu.length - 1, Guitar666_N60.menuItem);
		Phone.key(Phone.RIGHT);
		assertEquals(0, Guitar666_N60.menuItem);
		int[] items = {1, 2, 4, 5}, screens = {3, 4, 6, 7};
		for (int i = 0; i < items.length; i++) {
			while (Guitar666_N60.menuItem != items[i]) Phone.key(Phone.RIGHT);
			Phone.key(Phone.FIRE);
			assertEquals(screens[i], Guitar666_N60.screen);
			Phone.key(Phone.FIRE);
			assertEquals(2, Guitar666_N60.screen);
		}
	}
}
