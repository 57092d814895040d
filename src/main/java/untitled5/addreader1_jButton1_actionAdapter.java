/*
 * Forwards the button's action events to addreader1.jButton1_actionPerformed on the addreader1
 * given at construction.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class addreader1_jButton1_actionAdapter implements ActionListener {
  addreader1 adaptee;

  addreader1_jButton1_actionAdapter(addreader1 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
