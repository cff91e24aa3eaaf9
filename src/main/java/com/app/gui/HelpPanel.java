package com.app.gui;

import com.mm.gui.border.BorderConstants;
import com.mm.gui.layout2.BrowserPanel;
import com.mm.gui.layout2.ButtonPanel;
import com.mm.log.Log;
import com.mm.log.Settings;
import com.mm.util.Resources;

import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays a 'browser' for on-line help.
 */
public class HelpPanel extends OptionPanel {

	private BrowserPanel browser;
	public static final URL startUrl;
	public static final URL aboutUrl;

	private JButton backButton;
	private JButton forwardButton;
	private BackAction backAction = new BackAction(this);
	private ForwardAction forwardAction = new ForwardAction(this);

	static {
		startUrl = HelpPanel.class.getResource(decode("")); //$NON-NLS-1$
		aboutUrl = HelpPanel.class.getResource(decode("")); //$NON-NLS-1$
	}

	/**
	 * Create the help display panel.
	 */
	public HelpPanel(MainWindow window) {
		super(window);
		browser = new BrowserPanel();
		browser.setListener(new NavigationButtonsListener(this));
		browser.getViewer().addHyperlinkListener(
				new HyperlinkHandler(this));
		add(new JScrollPane(browser), decode("")); //$NON-NLS-1$
		add(createButtons(), decode("")); //$NON-NLS-1$
	}

	/**
	 * Shows the application's start-up screen.
	 */
	public void showStartPage() {
		openUrl(startUrl);
	}

	/**
	 * Displays the about page.
	 */
	public void showAboutPage() {
		openUrl(aboutUrl);
	}

	/**
	 * Displays the page for the given version numbers.
	 */
	public void showVersion(int major, int minor, int release) {
		String url = decode("") + major + "" + minor + "" + release + decode(""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		Log.debugPrint(decode("") + url + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		browser.openUrl(url);
	}

	/**
	 * Looks up the error.
	 */
	public void startLookup(int errorCode) {
		String url = decode("") //$NON-NLS-1$
				+ Settings.getVersion() + decode("") + errorCode; //$NON-NLS-1$
		Log.debugPrint(decode("") + url + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		new OpenUrlThread(this, url).start();

	}

	/**
	 * Opens the named URL in the browser.
	 */
	public void openUrl(String url) {
		browser.openUrl(url);
	}
	
	/**
	 * Opens the named URL in the browser.
	 */
	public void openUrl(URL url) {
		browser.openUrl(url);
	}

	public void clearContents() {
	}

	static BrowserPanel getBrowser(HelpPanel panel) {
		return panel.browser;
	}

	static JButton getBackButton(HelpPanel panel) {
		return panel.backButton;
	}

	static JButton getForwardButton(HelpPanel panel) {
		return panel.forwardButton;
	}

	public void saveLayout() {
	}

	public void restoreLayout() {
	}

	/**
	 * Creates a button panel that contains buttons for the different
	 * operations.
	 * 
	 * @return the panel containing all the buttons.
	 */
	public JPanel createButtons() {
		backButton = new JButton();
		backButton.setAction(backAction);
		backButton.setIcon(Resources.loadIcon(decode("")));//$NON-NLS-1$
		backButton
				.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$

		forwardButton = new JButton();
		forwardButton.setAction(forwardAction);
		forwardButton.setIcon(Resources.loadIcon(decode("")));//$NON-NLS-1$
		forwardButton.setToolTipText(Resources.getText(decode(""))); //$NON-NLS-1$

		ButtonPanel buttonPanel = new ButtonPanel(2);
		buttonPanel.setBorder(BorderConstants.topGapBorder);
		buttonPanel.addButton(backButton);
		buttonPanel.addButton(forwardButton);
		return buttonPanel;
	}

	/**
	 * Decodes an obfuscated string literal.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int index = i;
			char ch = chars[index];
			int key;
			switch (i % 5) {
				case 0:
					key = 107;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 27;
					break;
			}
			chars[index] = (char) (ch ^ key);
		}
		return new String(chars);
	}
}
