/*
 * Chooses the file record store and points user.home at a fresh temporary directory before any
 * start; the name form refuses an empty name, puts a named score first in the table, and a second
 * start reads the same table back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoresTest {
	static final String[] FILE_STORE = {"--rms", "file"};

	@BeforeClass
	public static void home() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("phone").toString());
	}

	@Test
	public void nameFormPutsTheAudienceInTheTableAndSavesItForTheNextStart() throws Exception {
		Guitar666_N60 m = Phone.start("Guitar666_N60.jad", FILE_STORE);
		Phone.toRound();
		Phone.endRound();
		int aud = m.aud;
		Phone.key(Phone.FIRE);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.nameForm);
		Phone.command("\u786e\u5b9a"); // OK with no name keeps the form
		Thread.sleep(200);
		assertEquals(m.nameForm, Phone.display().getCurrent());
		// Nothing has been accepted, so the top score is still the table's starting 0.
		assertEquals(0, m.scr[0]);
		m.name.setString("Ann");
		Phone.command("\u786e\u5b9a");
		assertEquals("Ann", m.str[0]);
		assertEquals(aud, m.scr[0]);
		assertEquals("A", m.str[1]);
		Phone.waitFor(() -> Phone.display().getCurrent() == m.subPts);
		Phone.command("\u53d6\u6d88");
		assertEquals(2, Guitar666_N60.screen);
		Guitar666_N60 next = Phone.start("Guitar666_N60.jad", FILE_STORE);
		assertNotSame(m, next);
		assertArrayEquals(m.str, next.str);
		assertArrayEquals(m.scr, next.scr);
	}
}
