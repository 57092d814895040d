/*
 * Forwards the button's action events to addreader.jButton1_actionPerformed on the addreader given
 * at construction.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class addreader_jButton1_actionAdapter implements ActionListener {
  addreader adaptee;

  addreader_jButton1_actionAdapter(addreader adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
