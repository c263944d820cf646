import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class SubmitFailTest {
	/** Waits for the failure notice, then checks that no further attempt replaces it by itself. */
	static Item failed(Guitar666_N60 m, Item before) throws Exception {
		// Comparing with before makes the second call wait for a new notice item rather than
		// accept the one already shown.
		Phone.waitFor(() -> m.subPts.size() == 1 && m.subPts.get(0) != before);
		Item notice = m.subPts.get(0);
		assertEquals("\u8fde\u63a5\u5931\u8d25\n", ((StringItem) notice).getText());
		Thread.sleep(300);
		assertSame(notice, m.subPts.get(0));
		return notice;
	}

	@Test
	public void failedAttemptSaysSoAndWaitsForTry() throws Exception {
		Path jad = Files.createTempFile("refused", ".jad");
		Files.writeString(jad, Files.readString(Paths.get("Guitar666_N60.jad")).replace(Phone.scoreServer("Guitar666_N60.jad"), "127.0.0.1:1"));
		Guitar666_N60 m = Phone.start(jad.toString());
		SubmitTest.toSubmitForm(m);
		Phone.command("\u786e\u5b9a");
		Item notice = failed(m, null);
		Phone.command("\u518d\u8bd5\u4e00\u6b21");
		failed(m, notice);
		assertEquals(11, Guitar666_N60.screen);
	}
}
