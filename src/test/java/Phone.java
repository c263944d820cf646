import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the game in MicroEmulator's headless host and works it as the phone does: keys and
 * commands go through the host's display, and state is read on its event thread.
 */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
	static Guitar666_N60 m;

	static Guitar666_N60 start(String jad, String... options) {
		String[] args = new String[options.length + 5];
		System.arraycopy(options, 0, args, 0, options.length);
		System.arraycopy(new String[] {"--appclassloader", "system", "Guitar666_N60", "--propertiesjad", jad}, 0, args, options.length, 5);
		Headless.main(args);
		return m = (Guitar666_N60) MIDletBridge.getCurrentMIDlet();
	}

	/** The score server's host and port, from the JAD that the game is started with. */
	static String scoreServer(String jad) throws IOException {
		for (String line : Files.readAllLines(Paths.get(jad))) {
			if (line.startsWith("Score-Server:")) return line.substring(13).trim();
		}
		return null;
	}

	/** Starts the score server's stand-in on the shipped JAD's port and waits until it answers. */
	static Process scoreServer() throws Exception {
		String port = scoreServer("Guitar666_N60.jad").split(":")[1];
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java", port).inheritIO().start();
		waitFor(() -> get("ShowScore.asp?top=1") != null);
		return server;
	}

	/** A page of the score server named in the shipped JAD, or null when none answers. */
	static String get(String page) {
		try (InputStream in = new URL("http://" + scoreServer("Guitar666_N60.jad") + "/wapsite/" + page).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Runs call on the host's event thread, between two of its paints and keys. */
	static <T> T on(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		m.display.callSerially(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	static void key(int... codes) throws Exception {
		for (int code : codes) display().keyPressed(code);
		on(() -> null);
	}

	static void command(String label) {
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) ui).getCommand();
			if (c.getLabel().equals(label)) {
				display().commandAction(c, display().getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) Thread.sleep(20);
		assertTrue(done.getAsBoolean());
	}

	/** From the intro, FIRE opens the main menu. */
	static void toMenu() throws Exception {
		waitFor(() -> Guitar666_N60.screen == 1);
		key(FIRE);
	}

	/** From the intro, the menu's first item opens the game canvas and deals. */
	static void toRound() throws Exception {
		toMenu();
		key(FIRE);
		dealt();
	}

	/** Waits for the game canvas to deal its first number: a key before that finds no slot. */
	static void dealt() throws InterruptedException {
		waitFor(() -> display().getCurrent() == m.gameCanvas && m.j >= 0);
	}

	/** Key 0 ends the round: after the end banner, the game-over screen. */
	static void endRound() throws Exception {
		key(Canvas.KEY_NUM0);
		waitFor(() -> Guitar666_N60.screen == 10);
	}

	/** Paints a screen's paint into an image of the screen's size and returns the colour at x, y. */
	static int pixel(Consumer<Graphics> paint, int x, int y) throws Exception {
		Image img = Image.createImage(Guitar666_N60.w, Guitar666_N60.h);
		int[] rgb = new int[1];
		on(() -> { paint.accept(img.getGraphics()); return null; });
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
