package untitled5;

import javax.swing.JFrame;

public class Application1 {

  /**Opens the window that name gives: Frame5 (the default), Frame2, addbook or addreader*/
  public Application1(String name) {
    JFrame frame;
    if (name.equals("Frame2"))
      frame = new Frame2();
    else if (name.equals("addbook"))
      frame = new addbook();
    else if (name.equals("addreader"))
      frame = new addreader();
    else
      frame = new Frame5();
    frame.validate();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

  /**Main method*/
  public static void main(String[] args) {
    new Application1(args.length > 0 ? args[0] : "Frame5");
  }
}
