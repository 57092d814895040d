/*
 * Forwards each ActionEvent from the field it listens on to Frame2's jTextField7_actionPerformed,
 * through the frame reference it keeps.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame2_jTextField7_actionAdapter implements ActionListener {
  Frame2 adaptee;

  Frame2_jTextField7_actionAdapter(Frame2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jTextField7_actionPerformed(e);
  }
}
