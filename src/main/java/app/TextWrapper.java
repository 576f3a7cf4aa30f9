/*
 * Breaks text into lines that fit a pixel width in a given font and stores them in a Vector that
 * getLines returns. wrap must run before getLines, which otherwise returns null; each wrap call
 * replaces the previous lines.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
	
    private String text = "";
    private Vector lines;
    private int maxWidth;
    private Font font;
    
    public final void wrap(String source, int w, Font f) {
        this.text = source;
        this.maxWidth = w;
        this.font = f;
        this.lines = new Vector();
        int idx = this.text.indexOf(' ');
        
        String currentLine = "";
        // Words are cut at each space. A word that is exactly "\n", written with spaces around it,
        // ends the current line without being added to it.
        while(idx != -1) {
            String word = this.text.substring(0, idx);
            this.text = this.text.substring(idx + 1);
            if (word.equalsIgnoreCase("\n")) {
                this.lines.addElement(currentLine);
                currentLine = "";
            } else if (this.font.stringWidth(new StringBuffer(String.valueOf(currentLine)).append(word).append(" ").toString()) < this.maxWidth) {
                currentLine = new StringBuffer(String.valueOf(currentLine)).append(word).append(" ").toString();
            } else {
                this.lines.addElement(currentLine);
                currentLine = "";
                if (this.font.stringWidth(new StringBuffer(String.valueOf(currentLine)).append(word).append(" ").toString()) < this.maxWidth) {
                    currentLine = new StringBuffer(String.valueOf(currentLine)).append(word).append(" ").toString();
                }
            }
            idx = this.text.indexOf(' ');
        }
    }
    public final Vector getLines() { return this.lines; }
}
