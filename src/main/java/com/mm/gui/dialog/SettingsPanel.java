/*
 * Builds the settings dialog body: a white header row with a title, a description and an icon,
 * stacked above a tabbed pane of five option tabs. The static createRow and createHeaderRow lay
 * out the header and can be called from other classes. loadAll, saveAll and saveSelected cast tabs
 * to SettingsTab and call load or save on them. After a display or theme tab saves, its settings
 * are applied to the MainWindow passed to the constructor, and Settings.saveProperties then writes
 * the properties once per call.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;
import com.app.gui.MainWindow;
import com.mm.gui.border.BorderConstants;
import com.mm.gui.label.LabelFactory;
import com.mm.log.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;

/**
 * 设置面板
 *
 */
public class SettingsPanel extends JPanel {
	
	/**
	 * Tab index i holds the panel whose title is tabTitles[i]; the load and save loops rely on
	 * this pairing.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Window that the display and theme settings are applied to after saving.
	 */
	private MainWindow context;
	
	/**
	 * Field initializers run before the constructor body, so the titles exist when addTabs reads
	 * them. The array length also sets the loop bounds in loadAll and saveAll, so it must equal
	 * the number of tabs that addTabs adds, which is five.
	 */
	String[] tabTitles = new String[] {
			Resources.getText(decodeString("")),
			Resources.getText(decodeString("")),
			Resources.getText(decodeString("")),
			Resources.getText(decodeString("")),
			Resources.getText(decodeString(""))
	}; // 各个选项的名字对应的字符串组数

	/** 面板的构造方法 */
	public SettingsPanel(MainWindow context) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		this.context = context;
		tabbedPane = new JTabbedPane(); // 面板中选项卡的容器
		// The tabs are created before the header, but the header is added to this panel first, so
		// it appears above them.
		addTabs(tabbedPane, tabTitles);
		
		// 创建并填充设置面板的头部
		JPanel header = createBackgroundRow( 
				Resources.getText(decodeString("")),
				Resources.getText(decodeString("")),
				Resources.loadIcon(decodeString("")),
				90);
		
		// 添加设置面板的头部到父容器
		add(header, decodeString(""));
		
		// 设置选项卡容器的边框
		tabbedPane.setBorder(BorderConstants.dialogBorder);
		// 添加选项卡的容器到父容器
		add(tabbedPane, decodeString(""));
	}

	/**
	 * 指定标题、描述 和图标来创造一个顶部标题
	 * 无背景的设置面板
	 * @param title      标题
	 * @param desc       描述
	 * @param icon       图标
	 * @param rowHeight  行高
	 */
	private final JComponent createRowPlain(String title, String desc, ImageIcon icon, int rowHeight) {
		// Passes showBg as false, so the separator keeps its default background.
		return createRow(title, desc, icon, rowHeight, false);
	}

	/**
	 * Pads the header row by 10 pixels on the left and 6 on the right, and sets its minimum width
	 * to 300 and minimum height to rowHeight. A separator goes below it. The wrapper is
	 * non-opaque, so the parent's background, such as white from createBackgroundRow, shows
	 * through.
	 */
	public static JComponent createRow(String title, String desc, ImageIcon icon, int rowHeight, boolean showBg) {
		// Borders
		JComponent sp = createHeaderRow(title, desc, icon, rowHeight);
		sp.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 6));
		sp.setMinimumSize(new Dimension(300, rowHeight));

		// Line
		JSeparator sep = new JSeparator();
		// showBg only changes the separator's color to light gray (220, 220, 220); it does not
		// paint the row itself.
		if(showBg) {
			sep.setBackground(new Color(220, 220, 220));
		}

		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		main.add(sp, decodeString(""));
		main.add(sep, decodeString(""));
		main.setOpaque(false);
		return main;
	}
	/**
	 * 创建一个指定标题、描述 和图标的头部
	 */
	public static JComponent createHeaderRow(String title, String desc, ImageIcon icon, int rowHeight) {

		// Panel	
		JPanel panel = new JPanel(new GridBagLayout());
		// Non-opaque so the labels sit on whatever background the enclosing row paints.
		panel.setOpaque(false);

		// Labels + Image
		JLabel lblTitle = LabelFactory.createLabel(title, 0, Color.black);
		JComponent lblDesc = LabelFactory.createTextArea(desc);
		lblDesc.setForeground(Color.black);

		JLabel image;
		if(null != icon) {
			Image img = icon.getImage();
			int w = img.getWidth(panel);
			int h = img.getHeight(panel);
			// 小图标放大为两倍
			if(w <= 20){
				w *= 2;
				h *= 2;
				img = img.getScaledInstance(w, h, Image.SCALE_DEFAULT);
				icon = new ImageIcon(img);
			}
			image = new JLabel(icon);
		} else {
			// An empty label keeps the image slot filled, so the layout has the same components
			// with or without an icon.
			image = new JLabel("");
		}

		// GB
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER ends the grid row after each component, so the title, the description and the
		// glue each take a row of their own.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 1.0f;
		c.weighty = 0.0f;
		c.insets = new Insets(10, 4, 0, 0);
		panel.add(lblTitle, c);
		c.insets = new Insets(2, 20, 0, 0);
		panel.add(lblDesc, c);
		// Only the glue has vertical weight, so it takes all spare height and pushes the title and
		// description to the top.
		c.weighty = 1.0f;
		c.insets = new Insets(0, 0, 12, 0);
		panel.add(Box.createGlue(), c);

		/*
		 * Border layout
		 */
		JPanel fl = new JPanel();
		fl.setLayout(new BoxLayout(fl, BoxLayout.Y_AXIS));
		fl.add(panel, decodeString(""));
		fl.add(image, decodeString(""));

		// Fixes the minimum and preferred height at rowHeight; the constructor passes 90.
		Dimension d = new Dimension(300, rowHeight);
		fl.setMinimumSize(d);
		fl.setPreferredSize(d);
		fl.setOpaque(false);
		return fl;
	}
	/**
	 * 创建一个带有背景色的设置面板
	 */
	protected JPanel createBackgroundRow( String title, String desc, ImageIcon icon, int rowHeight) {
		// JPanel is opaque by default, so this white panel paints behind the non-opaque rows that
		// createRow returns.
		JPanel bp = new JPanel();
		bp.setLayout(new BoxLayout(bp, BoxLayout.Y_AXIS));
		bp.add(createRowPlain(title, desc, icon, rowHeight), decodeString(""));
		bp.setBackground(Color.white);
		return bp;
	}
	/**
	 * 为参数的选项卡容器添加选项卡并自动填充
	 */
	protected void addTabs(JTabbedPane tp, String[] tabTitles) {
		// Initialize tabs
		tp.addTab(tabTitles[0], new PathOptionsPanel());
		tp.addTab(tabTitles[1], new NetworkTab());
		tp.addTab(tabTitles[2], new DisplayOptionsPanel());
		tp.addTab(tabTitles[3], new ThemeSettingsPanel());
		tp.addTab(tabTitles[4], new LanguagePanel());
	}
	/*** 加载所有选项 */
	public void loadAll() {
		// Expects at least tabTitles.length tabs, each a SettingsTab; otherwise getComponentAt
		// throws an index exception, or the cast throws ClassCastException.
		for (int i = 0; i < tabTitles.length; i++) {
			SettingsTab st = (SettingsTab) tabbedPane.getComponentAt(i);
			st.load();
		}
	}

	/*** 遍历保存所有选项 */
	public void saveAll() {
		// Saves every tab in index order, applies display and theme changes as those tabs are
		// reached, and writes the properties once after the loop.
		for (int i = 0; i < tabTitles.length; i++) {
			SettingsTab st = (SettingsTab) tabbedPane.getComponentAt(i);
			// Each tab saves before its apply call, so applyTo runs after that tab's values are
			// stored.
			st.save();
			
			// 更新界面外观设置
			if(st instanceof DisplayOptionsPanel) {
				// The display panel applies its settings through a static method, while the theme
				// panel applies them through the instance that was just saved.
				DisplayOptionsPanel.applyTo(context);
			}
			// 更新界面主题设置
			if(st instanceof ThemeSettingsPanel) {
				ThemeSettingsPanel themePanel = (ThemeSettingsPanel) st;
				themePanel.applyTo(context);
			}
		}
		// 保存属性设置
		Settings.saveProperties();
	}

	/** 保存所选选项 */
	public void saveSelected() {
		// Saves only the visible tab but still writes all properties. It assumes a tab is selected
		// and that the tab is a SettingsTab; otherwise it would throw a NullPointerException or a
		// ClassCastException.
		SettingsTab st = (SettingsTab) tabbedPane.getSelectedComponent();
		st.save();
		// 更新界面外观设置
		if(st instanceof DisplayOptionsPanel) {
			DisplayOptionsPanel.applyTo(context);
		}
		// 更新界面主题设置
		if(st instanceof ThemeSettingsPanel) {
			ThemeSettingsPanel themePanel = (ThemeSettingsPanel) st;
			themePanel.applyTo(context);
		}
		// 保存属性设置
		Settings.saveProperties();
	}
	/**
	 * Same cycling XOR as in ColorTab, but with this class's own KEYS, so the two key tables are
	 * not interchangeable.
	 */
	private static String decodeString(String src) {
		char[] source = src.toCharArray();
		for(int i=0,n=source.length; i<n; ++i) {
			source[i] = (char) (source[i] ^ KEYS[i % KEYS.length]);
		}
		return new String(source);
	}
	/**
	 * Five-key table used only by this class's decodeString.
	 */
	private static final int[] KEYS = new int[] {59, 91, 21, 110, 4};
}
