/*
 * Works as a terminal-style text pane. Output is appended to an InputDocument with optional bold
 * and color attributes and scrolled into view. Typed input lives in the same document until
 * submitLine passes it to the TextListener and clears it. A context menu offers select-all, copy,
 * paste and clear through action objects, and focus, mouse and key listeners are attached; these
 * helpers reach private members through the static package methods. An empty scrollRectToVisible
 * disables automatic scrolling, so scrolling goes through superScrollRectToVisible.
 */
package com.mm.gui.layout2;

import com.mm.gui.popup.ScreenBoundPopupMenu;
import com.mm.log.StringUtils;
import com.mm.util.Resources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

@SuppressWarnings("serial")
public class ConsolePane extends JTextPane {

	private final InputDocument document;
	private final StyleContext styles;
	private final ScreenBoundPopupMenu popupMenu;
	private JScrollPane scrollPane;
	private TextListener listener;

	/**
	 * This switch is shared with BrowserPanel. When set, pasteClipboard submits lines without
	 * typing them, and goBack skips its bounds check.
	 */
	public static boolean debugMode;

	/**
	 * Create a new empty ConsolePane
	 */
	public ConsolePane() {
		super();
		// A caret painted in the background color, with no blinking, is invisible; setBackground
		// keeps the two colors matched.
		setCaretColor(getBackground());
		getCaret().setBlinkRate(0);
		listener = null;
		styles = StyleContext.getDefaultStyleContext();
		document = new InputDocument(styles);

		setStyledDocument(document);

		popupMenu = new ScreenBoundPopupMenu();

		// Each menu item takes its label text from Resources by key.
		JMenuItem selectAll = new JMenuItem(Resources.getText(ConsolePane
				.decodeString("")));
		selectAll.addActionListener(new SelectAllAction(this));
		popupMenu.add(selectAll);

		JMenuItem copy = new JMenuItem(Resources.getText(ConsolePane
				.decodeString("")));
		copy.addActionListener(new CopyAction(this));
		popupMenu.add(copy);

		JMenuItem paste = new JMenuItem(Resources.getText(ConsolePane
				.decodeString("")));
		paste.addActionListener(new PasteAction(this));
		popupMenu.add(paste);

		JMenuItem clear = new JMenuItem(Resources.getText(ConsolePane
				.decodeString("")));
		clear.addActionListener(new ClearAction(this));
		popupMenu.add(clear);

		addFocusListener(new FocusCursorListener(this));
		addMouseListener(new ContextMenuAdapter(this));
		addKeyListener(new InputKeyListener(this));
	}

	public ConsolePane(final String s) {
		this();
		append(s);
	}

	public ConsolePane(final boolean editable) {
		this();
		setInputEditable(editable);
	}

	/**
	 * Appends to the end of the text buffer the specified text string.
	 */
	public void append(final String s) {
		append(s, null, null);
	}

	/**
	 * Appends a colored string to the text buffer.
	 */
	public void append(final String s, final Color color) {
		append(s, null, color);
	}

	/**
	 * Appends a string in bold or plain font to the end of the text string.
	 */
	public void append(final String s, final Boolean isBold) {
		append(s, isBold, null);
	}

	/**
	 * Appends a colored and formated string to the end of the text string.
	 */
	public void append(final String s, final Boolean isBold, final Color color) {
		// Attributes start empty, so a null isBold or color leaves that attribute unset.
		AttributeSet attrs = styles.getEmptySet();

		if (isBold != null) {
			attrs = styles.addAttribute(attrs, StyleConstants.Bold, isBold);
		}

		if (color != null) {
			attrs = styles.addAttribute(attrs, StyleConstants.Foreground, color);
		}
		document.append(s, attrs);
		// Every append queues a scroll to the end, so output stays visible as it arrives.
		scrollToEnd();
	}

	/**
	 * Sets background color of the text area.
	 */
	public void setBackground(final Color color) {
		super.setBackground(color);
		setCaretColor(color);
	}

	public void setListener(final TextListener listener) {
		this.listener = listener;
	}

	public void setInputEditable(final boolean editable) {
		document.setEditable(editable);
	}

	private void submitLine() {
		final String input = document.getInput();
		// An empty input or a missing listener leaves the input in place; it is cleared only after
		// the listener's accept call returns.
		if (input.length() > 0 && listener != null) {
			listener.accept(input);
			document.clearInput();
		}
	}

	private void pasteClipboard() {
		final boolean debug = debugMode;
		final Clipboard clipboard = Toolkit.getDefaultToolkit()
				.getSystemClipboard();
		try {
			final String contents = (String) clipboard.getContents(null).getTransferData(
					DataFlavor.stringFlavor);
			// When the pasted text ends with a line break, every split line is submitted;
			// otherwise the last line is only typed into the input.
			boolean endsWithBreak = contents.endsWith("\n");
			if (!debug && !endsWithBreak) {
				// In debug mode only a trailing \n counts; the \r check runs only outside debug
				// mode.
				endsWithBreak = contents.endsWith("\r");
			}

			final String lines[] = StringUtils.split(contents, "");
			int i = 0;
			// The flag alternates between a bounds check and handling line i, so each line is
			// processed once and the loop ends when i reaches lines.length.
			boolean checkBounds = !debug;
			while (true) {
				if (checkBounds) {
					if (i >= lines.length) {
						break;
					}
					checkBounds = false;
				} else {
					final String line = lines[i];
					if (!debug) {
						document.typeText(line);
						// the last line is only submitted when the pasted text ends with a line break
						if (endsWithBreak || i != lines.length - 1) {
							submitLine();
						}
					} else {
						// In debug mode lines are not typed, so only what already sits in the
						// input is submitted.
						submitLine();
					}
					i++;
					checkBounds = true;
				}
			}
		} catch (final IOException ex) {
		} catch (final UnsupportedFlavorException ex) {
		}
		// This runs whether or not reading the clipboard failed; IO and flavor errors are ignored
		// and the paste simply stops.
		scrollToEndLater();
	}

	public JScrollPane getScrollPane() {
		if (scrollPane == null) {
			// The scroll pane is created once, on demand, around this pane; later calls return the
			// same instance.
			scrollPane = new JScrollPane(this);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return scrollPane;
	}

	public Dimension getPreferredSize() {
		if (scrollPane == null) {
			return super.getPreferredSize();
		}
		Dimension superSize = super.getPreferredSize();
		// The width is at least the viewport's visible width, so the pane always fills it, and a
		// longer line makes it wider: a 400-wide viewport with 250 of text gives 400, and with 600
		// of text gives 600.
		return new Dimension(Math.max(scrollPane.getViewport().getExtentSize().width,
				superSize.width), superSize.height);
	}

	public boolean getScrollableTracksViewportWidth() {
		// Returning false keeps the pane at its preferred width instead of the viewport's, so long
		// lines scroll horizontally rather than wrap.
		return false;
	}

	/**
	 * Left empty so that caret moves and document edits do not scroll the view; the inherited
	 * behaviour is reached through superScrollRectToVisible.
	 */
	public void scrollRectToVisible(final Rectangle rect) {
	}

	private void scrollToEnd() {
		final Element element = document.getDefaultRootElement();
		// The scroll task runs on the event thread after the events already queued, receiving the
		// root element to locate the end.
		SwingUtilities.invokeLater(new ScrollToLineTask(this, element));
	}

	private void scrollToEndLater() {
		SwingUtilities.invokeLater(new ScrollToEndTask(this));
	}

	private void showPopup(final Point point) {
		popupMenu.show(this, point.x, point.y);
	}

	// Package-level access to the pane's state and private operations.

	static InputDocument documentOf(final ConsolePane pane) {
		return pane.document;
	}

	static void pasteClipboard(final ConsolePane pane) {
		pane.pasteClipboard();
	}

	static void showPopup(final ConsolePane pane, final Point point) {
		pane.showPopup(point);
	}

	static void scrollToEndLater(final ConsolePane pane) {
		pane.scrollToEndLater();
	}

	static void submitLine(final ConsolePane pane) {
		pane.submitLine();
	}

	static void scrollToEnd(final ConsolePane pane) {
		pane.scrollToEnd();
	}

	static void scrollRectViaSuperCopy(final ConsolePane pane, final Rectangle rect) {
		// This helper and scrollRectViaSuper both reach the same inherited scroll.
		pane.superScrollRectToVisible(rect);
	}

	static void scrollRectViaSuper(final ConsolePane pane, final Rectangle rect) {
		pane.superScrollRectToVisible(rect);
	}

	/**
	 * Applies position-keyed XOR with 62, 81, 51, 64 and 76 for positions whose remainder modulo 5
	 * is 0 to 4.
	 */
	private static String decodeString(final String s) {
		final char[] cs = s.toCharArray();
		final int m = cs.length;
		for (int i = 0;;) {
			if (i >= m) {
				break;
			}
			final int j = i;
			final char c = cs[j];
			final int k;
			switch (i % 5) {
				case 0:
					k = 62;
					break;
				case 1:
					k = 81;
					break;
				case 2:
					k = 51;
					break;
				case 3:
					k = 64;
					break;
				default:
					k = 76;
					break;
			}
			cs[j] = (char) (c ^ k);
			i++;
		}
		return new String(cs);
	}

	/**
	 * Scrolls with the inherited behaviour, bypassing the empty override.
	 */
	private void superScrollRectToVisible(final Rectangle rect) {
		super.scrollRectToVisible(rect);
	}
}
