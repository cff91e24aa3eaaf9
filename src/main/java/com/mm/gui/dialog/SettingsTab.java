/*
 * Base for every option tab: gives each a dialog border and a vertical box layout, and requires
 * load and save, which SettingsPanel calls.
 */
package com.mm.gui.dialog;

import com.mm.gui.border.BorderConstants;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * 抽象各面板中的共同属性
 *
 */
public abstract class SettingsTab extends JPanel {
	
	public SettingsTab() {
		setBorder(BorderConstants.dialogBorder); // 设置边框为对话框边框(自行定义)
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); // 设置为垂直布局
	}
	/** 加载选项  */
	public abstract void load();
	/** 保存选项  */
	public abstract void save();
}
