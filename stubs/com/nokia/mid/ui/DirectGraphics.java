// Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves.
package com.nokia.mid.ui;

/**
 * Drawing beyond MIDP's Graphics; only the member the game calls.
 */
public interface DirectGraphics {
	/**
	 * Fills the triangle in argbColor, 0xAARRGGBB; the alpha byte is not blended.
	 */
	void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);
}
