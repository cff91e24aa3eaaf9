/*
 * Builds the application frame: eight option panels as tabs over a console in a vertical split, a
 * tool bar, a menu bar whose view items reuse the tool bar's actions, and a status bar. The show
 * and notify methods may run on the core's reader thread; each copies its arguments into a task
 * and posts it with invokeLater, so panel updates happen on the event thread in call order. The
 * dialogs and divider location are static and shared by every window. session tracks whether
 * updateStatus last reported a connection, which saveAndSync checks before ending the session.
 */
package com.app.gui;

import com.mm.gui.dialog.LoginDialog;
import com.mm.gui.dialog.OptionsDialog;
import com.mm.gui.dialog.PreferencesDialog;
import com.mm.gui.dialog.ServerEntry;
import com.mm.gui.dialog.SettingsDialog;
import com.mm.gui.dialog.UpdateChecker;
import com.mm.gui.layout2.ConsolePane;
import com.mm.gui.layout2.StatusBar;
import com.mm.log.Log;
import com.mm.log.ProcessWrapper;
import com.mm.log.Settings;
import com.mm.model.Control;
import com.mm.model.Message;
import com.mm.util.Resources;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window: the tabs above the console, the tool bar and the status bar. It holds the
 * link to the core (Control) and hands each of the core's answers to the EDT through its task.
 */
public class MainWindow extends JFrame {
  /**
   * Set from the frame height in the constructor and read or replaced through the static
   * accessors.
   */
  private static int dividerLocation;

  /**
   * One owner object passed with every clipboard write this class makes and handed out by
   * clipboardRequestor.
   */
  private static final ClipboardOwner clipboardOwner = new ClipboardOwnerIgnore();

  /**
   * The four dialog holders are static, so all windows share them; their getters and setters
   * ignore the window argument.
   */
  private static LoginDialog loginDialog;

  private static OptionsDialog optionsDialogWindow;

  private static PreferencesDialog preferencesDialog;

  private static SettingsDialog settingsDialog;

  /** The link to the core; ConnectTask replaces it by each new connection. */
  Control control = new Control();

  /** The core once logged in, else null. */
  Control session;

  /** The connection and progress state, shown by PanelStateUpdater. */
  final ProgressState progressState = new ProgressState(this);

  /**
   * Core process handle; stopCore destroys it when it is not null.
   */
  ProcessWrapper process;

  /** Set by the search's cancel button until the answer to the search it stopped has been skipped. */
  boolean cancelled;

  JSplitPane splitPane;

  /**
   * Index i holds the title of the tab showing panels[i].
   */
  String[] tabTitles;

  HelpPanel browser;

  SearchPanel searchPanel;

  DualTablePanel dualTablePanel;

  ItemBrowserPanel itemPanel;

  ResultSplitPanel resultPanel;

  ColumnTablePanel hostPanel;

  /**
   * Refresh, paste, edit and clear come from the tool bar; copy and save are built from the file
   * menu's actions and are not placed in any container here.
   */
  JButton refreshButton;

  JButton copyButton;

  JButton pasteButton;

  JButton clearButton;

  JButton editButton;

  JButton saveButton;

  /**
   * The view items share the Action of the matching tool bar button, so enabling or disabling that
   * action changes both; the get...Button methods return these items, not the buttons.
   */
  private JMenuItem refreshItem;

  private JMenuItem copyItem;

  private JMenuItem pasteItem;

  private JMenuItem clearItem;

  private JMenuItem editItem;

  private JMenuItem saveItem;

  private final JTabbedPane tabs = new JTabbedPane();

  private final ConsolePane console = new ConsolePane();

  private final StatusBar statusBar = new StatusBar();

  private final JTextField statusField = new JTextField(20);

  /**
   * Order fixes the tab order, and saveLayout and resetPanels walk it in the same order;
   * StatusPanel and InfoPanel are held only here.
   */
  private OptionPanel[] panels;

  /**
   * Last entry given to applyServer; reconnect falls back to the default entry while it is null.
   */
  private ServerEntry server;

  public MainWindow() {
    // Queued before FinishStartupTask, so the event thread shows the splash before it is
    // dismissed.
    SwingUtilities.invokeLater(new ShowSplashTask(this));
    // Closing the window does nothing by itself; WindowCloseListener decides what happens.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowCloseListener(this));
    // Panels are built before the tool bar and menus, so their constructors cannot use the buttons
    // or menu items, which are still null.
    browser = new HelpPanel(this);
    searchPanel = new SearchPanel(this);
    dualTablePanel = new DualTablePanel(this);
    itemPanel = new ItemBrowserPanel(this);
    hostPanel = new ColumnTablePanel(this);
    resultPanel = new ResultSplitPanel(this);
    panels = new OptionPanel[] { browser, searchPanel, dualTablePanel, itemPanel, hostPanel, resultPanel,
        new StatusPanel(this), new InfoPanel(this) };
    tabTitles = new String[panels.length];
    for (int i = 0; i < panels.length; i++) {
      tabTitles[i] = Resources.getText("");
      tabs.addTab(Resources.getText(""), panels[i]);
      // Each panel restores its saved layout right after its tab is added.
      panels[i].restoreLayout();
    }
    console.setListener(new ConsoleInputListener(this));
    statusBar.addListener(new ViewToggleListener(this));
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tabs, console.getScrollPane());
    // Weight 1.0 gives all extra height to the tabs, so the console keeps its height when the
    // frame grows.
    splitPane.setResizeWeight(1.0);
    // The tool bar must be built before the menu bar, because createMenuBar wraps refreshButton,
    // pasteButton, editButton and clearButton; the other order passes null buttons to menuItem.
    getContentPane().add(createToolBar(), BorderLayout.NORTH);
    getContentPane().add(splitPane, BorderLayout.CENTER);
    getContentPane().add(statusBar, BorderLayout.SOUTH);
    setJMenuBar(createMenuBar());
    // Default size, set before the saved bounds are applied.
    setSize(800, 600);
    try {
      Settings.restoreFrameBounds(getClass().getName(), this);
    } catch (ArrayIndexOutOfBoundsException e) {
      // the bounds' delimiter is hidden: the default size stays
    }
    // Uses the height after restoring, e.g. 600 gives a divider at 400.
    dividerLocation = getHeight() * 2 / 3;
    splitPane.setDividerLocation(dividerLocation);
    com.mm.gui.dialog.DisplayOptionsPanel.applyTo(this);
    progressState.update(false, "", 0);
    browser.showStartPage();
    new UpdateChecker(Settings.getProperty(""), Settings.getProperty("")).start();
    // Queued last, so it runs after everything the constructor queued before it.
    SwingUtilities.invokeLater(new FinishStartupTask(this));
  }

  /**
   * JToolBar.add(Action) returns the button it creates, which is kept for the menu bar; the status
   * field is read-only.
   */
  private JToolBar createToolBar() {
    JToolBar bar = new JToolBar();
    bar.add(new ReconnectAction(this, this));
    refreshButton = bar.add(new ResetConnectionAction(this, this));
    pasteButton = bar.add(new PasteLinksAction(this, this));
    bar.add(new ServerListAction(this, this));
    bar.addSeparator();
    editButton = bar.add(new ConnectAction(this, this));
    clearButton = bar.add(new ConfirmDeleteAction(this, this));
    bar.addSeparator();
    bar.add(new OpenOptionsDialogAction(this, this));
    bar.add(new OpenPreferencesDialogAction(this, this));
    bar.add(new OpenSettingsDialogAction(this, this));
    bar.addSeparator();
    bar.add(statusField);
    statusField.setEditable(false);
    return bar;
  }

  /**
   * Needs createToolBar to have run first; the file menu's copy and save get their own buttons,
   * and the view menu mirrors four tool bar buttons and adds tab navigation.
   */
  private JMenuBar createMenuBar() {
    JMenuBar bar = new JMenuBar();
    JMenu file = bar.add(new JMenu(Resources.getText("")));
    file.add(new ShowLoginDialogAction(this, this));
    copyItem = file.add(new DisconnectAction(this, this));
    copyButton = new JButton(copyItem.getAction());
    saveItem = file.add(new FlushAction(this, this));
    saveButton = new JButton(saveItem.getAction());
    file.addSeparator();
    file.add(new ExitAction(this, this));
    refreshItem = menuItem(refreshButton);
    pasteItem = menuItem(pasteButton);
    editItem = menuItem(editButton);
    clearItem = menuItem(clearButton);
    JMenu view = bar.add(new JMenu(Resources.getText("")));
    view.add(refreshItem);
    view.add(pasteItem);
    view.add(editItem);
    view.add(clearItem);
    view.add(new NextTabAction(this));
    view.add(new PreviousTabAction(this));
    JMenu help = bar.add(new JMenu(Resources.getText("")));
    help.add(new OpenUrlAction(this, this, HelpPanel.startUrl));
    help.add(new OpenUrlAction(this, this, HelpPanel.aboutUrl));
    return bar;
  }

  /**
   * The item shares the button's Action, so its text, icon and enabled state follow that action.
   */
  private static JMenuItem menuItem(AbstractButton button) {
    return new JMenuItem(button.getAction());
  }

  // Static accessors for the actions and tasks **********************************************

  static ConsolePane getConsole(MainWindow window) {
    return window.console;
  }

  static JScrollPane getScrollPane(MainWindow window) {
    return window.console.getScrollPane();
  }

  static JTabbedPane getTabs(MainWindow window) {
    return window.tabs;
  }

  static int getDividerLocation() {
    return dividerLocation;
  }

  static void setDividerLocation(int location) {
    dividerLocation = location;
  }

  static LoginDialog getLoginDialog(MainWindow window) {
    return loginDialog;
  }

  static void setLoginDialog(MainWindow window, LoginDialog dialog) {
    loginDialog = dialog;
  }

  public static OptionsDialog getOptionsDialog(MainWindow window) {
    return optionsDialogWindow;
  }

  public static void setOptionsDialog(MainWindow window, OptionsDialog dialog) {
    optionsDialogWindow = dialog;
  }

  public static PreferencesDialog getPreferencesDialog(MainWindow window) {
    return preferencesDialog;
  }

  public static void setPreferencesDialog(MainWindow window, PreferencesDialog dialog) {
    preferencesDialog = dialog;
  }

  public static SettingsDialog getSettingsDialog(MainWindow window) {
    return settingsDialog;
  }

  public static void setSettingsDialog(MainWindow window, SettingsDialog dialog) {
    settingsDialog = dialog;
  }

  static void goToNextTab(MainWindow window) {
    // Wraps past the last tab, e.g. with 8 tabs index 7 goes to 0.
    window.tabs.setSelectedIndex((window.tabs.getSelectedIndex() + 1) % window.tabs.getTabCount());
  }

  static void goToPreviousTab(MainWindow window) {
    int count = window.tabs.getTabCount();
    // Adds count before subtracting so index 0 wraps to count - 1, e.g. 7 with 8 tabs, instead of
    // -1.
    window.tabs.setSelectedIndex((window.tabs.getSelectedIndex() + count - 1) % count);
  }

  static ClipboardOwner clipboardRequestor() {
    return clipboardOwner;
  }

  static void showWindow() {
    // Does nothing while Launcher has no frame; otherwise restores the frame from its iconified
    // state and brings it to the front.
    MainWindow window = Launcher.getFrame();
    if (window == null)
      return;
    window.setExtendedState(NORMAL);
    window.toFront();
  }

  static void stopCore() {
    if (Launcher.getFrame() != null && Launcher.getFrame().process != null)
      Launcher.getFrame().process.destroy();
  }

  // Getters ***********************************************************************************

  public java.awt.Frame getFrame() {
    return this;
  }

  /**
   * getControl, getClient and getConnection return the same control; the paired getters below
   * likewise each share one field.
   */
  public Control getControl() {
    return control;
  }

  public Control getClient() {
    return control;
  }

  public Control getConnection() {
    return control;
  }

  public ProgressState getConnectionState() {
    return progressState;
  }

  public ProgressState getConnectionPanel() {
    return progressState;
  }

  public StatusBar getStatusBar() {
    return statusBar;
  }

  public StatusBar getBarManager() {
    return statusBar;
  }

  public JTabbedPane getTabbedPane() {
    return tabs;
  }

  public JTabbedPane getTabs() {
    return tabs;
  }

  public ConsolePane getLogPanel() {
    return console;
  }

  public JTextField getStatusField() {
    return statusField;
  }

  public JMenuItem getRefreshButton() {
    return refreshItem;
  }

  public JMenuItem getCopyButton() {
    return copyItem;
  }

  public JMenuItem getPasteButton() {
    return pasteItem;
  }

  public JMenuItem getClearButton() {
    return clearItem;
  }

  public JMenuItem getEditButton() {
    return editItem;
  }

  public JMenuItem getSaveButton() {
    return saveItem;
  }

  // Text and status ***************************************************************************

  public void appendText(String text) {
    // Each text method only queues a task, so it can be called from any thread: appendText uses
    // AppendTextTask, the next four PanelLogTask, the four after them InfoLogTask and the two
    // error methods ErrorLogTask.
    SwingUtilities.invokeLater(new AppendTextTask(this, text));
  }

  public void appendLog(String text) {
    SwingUtilities.invokeLater(new PanelLogTask(this, text));
  }

  public void showStatus(String text) {
    SwingUtilities.invokeLater(new PanelLogTask(this, text));
  }

  public void showLine(String text) {
    SwingUtilities.invokeLater(new PanelLogTask(this, text));
  }

  public void showOutput(String text) {
    SwingUtilities.invokeLater(new PanelLogTask(this, text));
  }

  public void showMessage(String text) {
    SwingUtilities.invokeLater(new InfoLogTask(this, text));
  }

  public void showNote(String text) {
    SwingUtilities.invokeLater(new InfoLogTask(this, text));
  }

  public void showNotice(String text) {
    SwingUtilities.invokeLater(new InfoLogTask(this, text));
  }

  public void showHint(String text) {
    SwingUtilities.invokeLater(new InfoLogTask(this, text));
  }

  public void showError(String text) {
    SwingUtilities.invokeLater(new ErrorLogTask(this, text));
  }

  public void showInputError(String text) {
    SwingUtilities.invokeLater(new ErrorLogTask(this, text));
  }

  public void setUpdateNotified(boolean notified) {
    // True shows the icon named by a resource text; false passes null.
    statusBar.setStatusIcon(notified ? Resources.getText("") : null);
  }

  public void setStatus(String text) {
    // These three change the status bar directly instead of queueing, so they belong on the event
    // thread.
    statusBar.setMessage(text);
  }

  public void setStatusText(String text) {
    statusBar.setMessage(text);
  }

  public void setStatusMessage(String text) {
    statusBar.setMessage(text);
  }

  public void setProgressMessage(String text) {
    SwingUtilities.invokeLater(new ProgressMessageTask(this, text));
  }

  public void setSearching(boolean searching) {
    // Ending a search sets cancelled; starting one does not clear it.
    if (!searching) cancelled = true;
    searchPanel.setBusy(searching);
  }

  public void setBusy(boolean busy) {
    searchPanel.setBusy(busy);
  }

  public void setClipboardText(String text) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), clipboardOwner);
  }

  public void copyText(String text) {
    setClipboardText(text);
  }

  // Connection, session and life cycle ********************************************************

  public ServerEntry loadLastSession() {
    String config = Settings.getProperty("", "");
    // An empty setting means no stored session and gives null, which connectToStoredSession turns
    // into the default entry.
    return config.length() == 0 ? null : new ServerEntry(config);
  }

  /** Whether the core answers on this machine. */
  public boolean isCoreReachable() {
    return Control.isServerReachable();
  }

  /** Starts the core program that the options name, in its folder. */
  public boolean startCore() {
    File program = new File(Settings.getProperty("", ""));
    // False when the configured path is not an existing regular file; otherwise true right after
    // execute is called, without checking its outcome.
    if (!program.isFile())
      return false;
    new FileWriteTask(this, program.getAbsolutePath(), program.getParentFile()).execute();
    return true;
  }

  public void connectServer(ServerEntry entry) throws UnknownHostException {
    // Connecting happens on a new thread, so this returns at once and exceptions inside
    // ConnectTask do not reach the caller.
    connectTo(entry);
  }

  public void connectTo(ServerEntry entry) {
    // Every call starts its own thread, so two quick calls run two ConnectTasks side by side.
    new Thread(new ConnectTask(this, entry)).start();
  }

  void applyServer(ServerEntry entry) {
    server = entry;
    // Stores the entry's config string in the settings.
    Settings.setProperty("", entry.toConfigString());
  }

  void connectToStoredSession() {
    ServerEntry entry = loadLastSession();
    connectTo(entry != null ? entry : ServerEntry.createDefault());
  }

  void reconnect() {
    // Closes the current link before starting a new connection to the last applied server or the
    // default.
    control.close();
    connectTo(server != null ? server : ServerEntry.createDefault());
  }

  public void handlePastedText(String text) throws IOException {
    // Both paste methods pass the text to the core and let IOException reach the caller.
    control.paste(text);
  }

  public void openLink(String link) throws IOException {
    control.paste(link);
  }

  /** Saves the settings and ends the session with the core. */
  public void saveAndSync() {
    saveLayout();
    Settings.saveProperties();
    // The core session is finished only while logged in; a failure is logged, so the caller can
    // still go on to exit.
    if (session != null)
      try {
        control.finishSession();
      } catch (IOException e) {
        Log.reportException(e);
      }
  }

  public void exit() {
    // Saves nothing itself; ExitAction and saveAndExit run saveAndSync first. The core process is
    // stopped before the frame is disposed and the JVM ends.
    stopCore();
    dispose();
    System.exit(0);
  }

  void saveAndExit() {
    saveAndSync();
    exit();
  }

  void saveLayout() {
    // Uses the same class-name key the constructor restores from.
    Settings.saveFrameBounds(getClass().getName(), this);
    for (int i = 0; i < panels.length; i++)
      panels[i].saveLayout();
  }

  void resetPanels() {
    for (int i = 0; i < panels.length; i++)
      panels[i].clearContents();
  }

  public void updateStatus(boolean connected, boolean readOnly, String subtitle, String extraLabel,
      String extraDetail) {
    // session changes at once on the calling thread, while the panels follow later on the event
    // thread, so saveAndSync can see the new state before the screen shows it.
    session = connected ? control : null;
    SwingUtilities.invokeLater(new PanelStateUpdater(this, connected, readOnly, subtitle, extraLabel, extraDetail));
  }

  // Callbacks of the core (reader thread) *****************************************************

  public void showStats(float ratio, float firstRatio, float secondRatio, long elapsed, int count, int maxCount) {
    // Arguments are captured in the task when this is called, not when it runs.
    SwingUtilities.invokeLater(new StatsReportTask(this, ratio, firstRatio, secondRatio, elapsed, count, maxCount));
  }

  public void showPair(int count, int total) {
    SwingUtilities.invokeLater(new SetCountsTask(this, count, total));
  }

  public void showValue(int index) {
    SwingUtilities.invokeLater(new SelectTabTask(this, index));
  }

  public void showMessage(Message message) {
    SwingUtilities.invokeLater(new AppendResultTask(this, message));
  }

  public void showIndexed(Vector results, int more) {
    SwingUtilities.invokeLater(new ShowResultsTask(this, results, more));
  }

  public void showNamedMessage(String label, Message message) {
    SwingUtilities.invokeLater(new AddBottomItemTask(this, label, message));
  }

  public void showBlobWithList(byte[] digest, Vector ranges) {
    // These five digest callbacks go to QueueTopLoadTask, RemoveBottomItemTask, RemoveTopRowTask,
    // DataStoredTask and DataRemovedTask in that order; the method names do not say which.
    SwingUtilities.invokeLater(new QueueTopLoadTask(this, digest, ranges));
  }

  public void showBytes(byte[] digest) {
    SwingUtilities.invokeLater(new RemoveBottomItemTask(this, digest));
  }

  public void showRaw(byte[] digest) {
    SwingUtilities.invokeLater(new RemoveTopRowTask(this, digest));
  }

  public void showBlob(byte[] digest) {
    SwingUtilities.invokeLater(new DataStoredTask(this, digest));
  }

  public void showData(byte[] digest) {
    SwingUtilities.invokeLater(new DataRemovedTask(this, digest));
  }

  public void showValues(Vector ratios) {
    // BottomEntriesTask also sets the status bar's total size from these rows.
    SwingUtilities.invokeLater(new BottomEntriesTask(this, ratios));
  }

  public void showLists(Vector stats) {
    SwingUtilities.invokeLater(new TopEntriesTask(this, stats));
  }

  public void showItems(Vector items) {
    SwingUtilities.invokeLater(new SetItemsTask(this, items));
  }

  public void showGroups(Vector records) {
    SwingUtilities.invokeLater(new SetHostRowsTask(this, records));
  }

  public void showEntries(Vector records) {
    SwingUtilities.invokeLater(new SetTopRowsTask(this, records));
  }

  public void showNames(Vector records) {
    SwingUtilities.invokeLater(new SetBottomRowsTask(this, records));
  }

  public void showPacketAt(final Message message, final int count, final String label) {
    // An inner Runnable instead of a task class; it reads the dualTablePanel field when it runs.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        dualTablePanel.addTopItem(message, count, label);
      }
    });
  }

  public void showNamedValue(int index, String text) {
    // Joins index, a space, the text and a newline, e.g. 3 and "abc" give "3 abc" plus a newline,
    // and queues it like showOutput.
    showOutput(index + " " + text + "\n");
  }

  public void setStatusCode(short code) {
    // Sets the tooltip right away with the decimal code, e.g. -1 gives "-1", without queueing.
    progressState.setTooltip(String.valueOf(code));
  }

  public void showBanner(String text) {
    // showBanner goes to the search status, while notifyRefresh, notifyUpdate and notifyStarted
    // each queue a task holding only this window.
    SwingUtilities.invokeLater(new SearchStatusTask(this, text));
  }

  public void notifyRefresh() {
    SwingUtilities.invokeLater(new TreeRefreshTask(this));
  }

  public void notifyUpdate() {
    SwingUtilities.invokeLater(new ListReloadTask(this));
  }

  public void notifyStarted() {
    SwingUtilities.invokeLater(new ResetStatusTask(this));
  }
}
