/*
 * Forwards the button's action events to addbook.jButton1_actionPerformed on the addbook given at
 * construction.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class addbook_jButton1_actionAdapter implements ActionListener {
  addbook adaptee;

  addbook_jButton1_actionAdapter(addbook adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
