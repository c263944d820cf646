import static org.junit.Assert.assertEquals;

import java.util.function.IntSupplier;

import org.junit.Test;

public class ScrollTest {
	/** Colour under the up arrow's tip: the arrow's red, or the screen's black without it. */
	static int upArrow() throws Exception {
		return Phone.pixel(Phone.m.intro::paint, Guitar666_N60.w / 2, 28);
	}

	/** Opens a menu item's screen; DOWN scrolls one entry, both keys stop at the ends, reopening starts at the top. */
	static void scrolls(int item, IntSupplier line, int last) throws Exception {
		while (Guitar666_N60.menuItem != item) Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE, Phone.UP);
		assertEquals(0, line.getAsInt());
		assertEquals(0x000000, upArrow());
		Phone.key(Phone.DOWN);
		assertEquals(1, line.getAsInt());
		assertEquals(0xff0000, upArrow());
		for (int i = 0; i < last + 2; i++) Phone.key(Phone.DOWN);
		assertEquals(last, line.getAsInt());
		Phone.key(Phone.UP);
		assertEquals(last - 1, line.getAsInt());
		Phone.key(Phone.FIRE, Phone.FIRE);
		assertEquals(0, line.getAsInt());
		Phone.key(Phone.FIRE);
	}

	@Test
	public void upAndDownScrollThemeAndHelp() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toMenu();
		scrolls(1, () -> m.line, m.game2play.length - 1);
		scrolls(2, () -> m.hline, m.how2play.length - 1);
	}
}
