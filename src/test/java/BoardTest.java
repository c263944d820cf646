import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

public class BoardTest {
	Process server;

	@After
	public void stop() {
		server.destroy();
	}

	@Test
	public void boardListsTheServersScoresBestFirstAndMenuShowsWithoutServer() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		Phone.toMenu();
		Phone.key(Phone.LEFT, Phone.LEFT);
		assertEquals("\u5168\u7403\u6392\u884c", m.menu[Guitar666_N60.menuItem]);
		Phone.key(Phone.FIRE);
		assertEquals(12, Guitar666_N60.screen);
		Phone.waitFor(() -> Guitar666_N60.screen == 2 && Phone.display().getCurrent() == m.intro); // no server
		// The server is started only now, so the first attempt found nothing listening; the two
		// scores go in through the server directly, not through the game.
		server = Phone.scoreServer();
		Phone.get("SubmitScore.asp?name=Ann&score=30");
		Phone.get("SubmitScore.asp?name=Bob&score=90");
		Phone.key(Phone.FIRE);
		Phone.waitFor(() -> m.shwScr.size() == 3);
		assertEquals("1. Bob - 90\n", ((StringItem) m.shwScr.get(1)).getText());
		assertEquals("2. Ann - 30\n", ((StringItem) m.shwScr.get(2)).getText());
		Phone.command("\u8fd4\u56de");
		assertEquals(2, Guitar666_N60.screen);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.intro);
	}
}
