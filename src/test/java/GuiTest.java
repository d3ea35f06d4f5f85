/*
 * Tests run the real program through its main method, with the home directory pointed at a fresh
 * temporary folder, so the key file and the demo count start empty in each test. search walks the
 * showing component tree; find and await poll every 10 ms for at most 1000 tries, about ten
 * seconds, before failing. Clicks are queued on the event thread, so a click that opens a modal
 * dialog does not block the test. After each test, every window is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The program as a user runs it, under Xvfb, clicking the real dialogs' buttons. */
public class GuiTest {
  @Rule
  public TemporaryFolder home = new TemporaryFolder();

  @Before
  public void pointHome(){
    // mainFRAME and unLOCK build their files from user.home, so this has to be set before the
    // program starts.
    System.setProperty("user.home", home.getRoot().getPath());
  }

  @After
  public void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> { for(Window w : Window.getWindows()) w.dispose(); });
  }

  static <T extends Component> T search(Component c, Class<T> type, Predicate<T> test){
    // Only showing components count, so windows already closed but not yet gone are not matched.
    if(c.isShowing() && type.isInstance(c) && test.test(type.cast(c)))
      return type.cast(c);
    if(c instanceof Container)
      for(Component child : ((Container)c).getComponents()){
        T found = search(child, type, test);
        if(found != null)
          return found;
      }
    return null;
  }

  static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception {
    for(int i=0; i<1000; i++){
      for(Window w : Window.getWindows()){
        T found = search(w, type, test);
        if(found != null)
          return found;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("not shown: " + type.getSimpleName());
  }

  static void await(BooleanSupplier shown) throws Exception {
    for(int i=0; i<1000 && !shown.getAsBoolean(); i++)
      Thread.sleep(10);
    assertTrue(shown.getAsBoolean());
  }

  static void click(String text) throws Exception {
    JButton button = find(JButton.class, b -> text.equals(b.getText()));
    Thread.sleep(100);                                 // an option pane takes clicks once shown
    // invokeLater returns at once; a click that opens a modal dialog would otherwise hold up the
    // test until that dialog closed.
    SwingUtilities.invokeLater(button::doClick);
  }

  static void startProgram(){
    // main blocks while the demo dialog is open, so it runs on a thread of its own.
    new Thread(() -> mainFRAME.main(new String[0])).start();
  }

  static mainFRAME continueDemo() throws Exception {
    startProgram();
    click("Continue Demo");
    return find(mainFRAME.class, f -> true);
  }

  static String cipher(mainFRAME frame, String text) throws Exception {
    frame.textArea.setText(text);
    click("Cipher");
    // Ciphering keeps the text's length, so the result has arrived once the length is the same and
    // the text differs.
    await(() -> frame.textArea.getText().length() == text.length() && !frame.textArea.getText().equals(text));
    return frame.textArea.getText();
  }

  @Test
  public void startCipherContinueAndReadBack() throws Exception {
    startProgram();
    assertEquals("20/20", find(JProgressBar.class, b -> true).getString());
    find(JButton.class, b -> "Upgrade".equals(b.getText()));
    find(JButton.class, b -> "Quit".equals(b.getText()));
    click("Continue Demo");
    mainFRAME frame = find(mainFRAME.class, f -> true);
    assertEquals("Cipher Pad", frame.getTitle());

    String plain = "Meet me at the Old Mill, 10 pm.";
    String coded = cipher(frame, plain);
    assertNotEquals(coded, cipher(frame, plain));        // a second run goes on from the first
    click("Reset");
    // Reset goes back to the key's start positions, so the coded text of the first run reads back
    // as the plain text.
    assertEquals(plain, cipher(frame, coded));
    // Each of the three Cipher runs wrote its count to the file, which a new unLOCK reads back.
    assertEquals(3, new unLOCK().getDemoTick());
  }

  @Test
  public void usedUpDemoOffersOnlyUpgradeAndCiphersNothing() throws Exception {
    unLOCK used = new unLOCK();
    // Writing 20 runs to the count file makes the next start find the demo used up.
    for(int i=0; i<used.getDemoMaxTick(); i++)
      used.incDemoTick();
    startProgram();
    assertEquals("Demo EXPIRED", find(JProgressBar.class, b -> true).getString());
    for(Window w : Window.getWindows())
      assertNull(search(w, JButton.class, b -> "Continue Demo".equals(b.getText())));
    click("Upgrade");
    // The only editable field shown is the validation key; the key check refuses it.
    find(JTextField.class, f -> f.isEditable()).setText("ABCD-EFGH-1234");
    click("Unlock");
    find(JLabel.class, l -> "Key refused.".equals(l.getText()));
    click("OK");
    mainFRAME frame = find(mainFRAME.class, f -> true);

    frame.textArea.setText("attack at dawn");
    click("Cipher");
    // startCipher finds the demo used up and opens the demo dialog again; it is still used up
    // afterwards, so the run returns before counting or ciphering.
    click("Upgrade");                                    // the demo dialog again, with an empty key
    click("Unlock");
    find(JLabel.class, l -> "Key refused.".equals(l.getText()));
    click("OK");
    SwingUtilities.invokeAndWait(() -> {});
    // Waiting lets any cipher thread show itself; the text and the count of 20 must stay as they
    // were.
    Thread.sleep(300);
    assertEquals("attack at dawn", frame.textArea.getText());
    assertEquals(20, new unLOCK().getDemoTick());
    assertTrue(frame.unLockOBJ.isDemoExpB());
  }

  @Test
  public void keySetInTheDialogIsUsedAndKeptAfterClosing() throws Exception {
    mainFRAME frame = continueDemo();
    String coded = cipher(frame, "hello world");
    cipher(frame, "hello world");                        // slot 2 has moved on from the key
    click("Key");
    find(JButton.class, b -> "OK".equals(b.getText()));
    // The key parts are changed on the event thread while the Key dialog is open; -3 for slot 2 is
    // a negative number, which the setter ignores, so that start position stays 0.
    SwingUtilities.invokeAndWait(() -> {
      ((JComboBox)frame.keyPARTS.get("mode")).setSelectedIndex(1);
      ((JTextField)frame.keyPARTS.get("index0")).setText("5");
      ((JTextField)frame.keyPARTS.get("index2")).setText("-3");
      ((JTextField)frame.keyPARTS.get("plugs")).setText("hw ol");
    });
    click("OK");
    await(() -> frame.rotorState.Base_rotorIndex[0] == 5);
    assertEquals(0, frame.rotorState.Base_rotorIndex[2]);
    String codedWithKey = cipher(frame, "hello world");
    assertNotEquals(coded, codedWithKey);
    cipher(frame, "hello world");

    SwingUtilities.invokeAndWait(() -> {
      // Disposing instead of exiting keeps the JVM alive, while the closing event still makes the
      // window listener save the key.
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    mainFRAME again = continueDemo();
    assertEquals("hw ol", again.getKEY().getProperty("plugs"));
    assertEquals(SystemState.MODE_AlphaNumeric, again.systemState.getMode());
    // The saved run positions are read back, so the new program goes on from the last run rather
    // than from the key.
    assertNotEquals(codedWithKey, cipher(again, "hello world"));
    click("Reset");
    // After Reset the reloaded key ciphers exactly as it did before closing.
    assertEquals(codedWithKey, cipher(again, "hello world"));
  }

  @Test
  public void sReadShowsTheWordsInItsField() throws Exception {
    mainFRAME frame = continueDemo();
    frame.textArea.setText("Hi, you there.");
    click("sRead");
    click("Start sRead");
    JTextField field = find(JTextField.class, f -> !f.isEditable());
    Set<String> shown = new HashSet<String>();
    // Every text the read-only field shows is collected until the last word has appeared.
    await(() -> { shown.add(field.getText()); return shown.contains(" there."); });
    assertTrue(shown.contains(" Hi,"));
    assertTrue(shown.contains(" you"));
    click("Cancel");

    click("sRead");
    click("Start");                                    // the option closes the pane; the reading still shows
    // The second reading has a field of its own, different from the first one.
    JTextField reader = find(JTextField.class, f -> !f.isEditable() && f != field);
    shown.clear();
    await(() -> { shown.add(reader.getText()); return reader.isShowing() && shown.contains(" there."); });
  }
}
