import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

public class SubmitTest {
	Process server;

	/** After a round, OK on the name form with a name opens the submit form. */
	static void toSubmitForm(Guitar666_N60 m) throws Exception {
		Phone.toRound();
		Phone.endRound();
		Phone.key(Phone.FIRE);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.nameForm);
		m.name.setString("Ann");
		Phone.command("\u786e\u5b9a");
		assertEquals(11, Guitar666_N60.screen);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.subPts);
	}

	@After
	public void stop() {
		server.destroy();
	}

	@Test
	public void okSendsTheNameAndScoreThenTheMenuShows() throws Exception {
		server = Phone.scoreServer();
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad");
		toSubmitForm(m);
		assertTrue(((StringItem) m.subPts.get(0)).getText().contains("Ann"));
		Phone.command("\u786e\u5b9a");
		Phone.waitFor(() -> Guitar666_N60.screen == 2 && Phone.display().getCurrent() == m.intro);
		// The server joins name and score with "~~", so the single entry reads Ann~~ followed by
		// the audience.
		assertEquals("Ann~~" + m.aud, Phone.get("ShowScore.asp?top=10"));
	}
}
