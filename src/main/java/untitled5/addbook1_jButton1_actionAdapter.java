/*
 * Forwards each action event from the addbook1 submit button to jButton1_actionPerformed on the
 * frame it was built with.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class addbook1_jButton1_actionAdapter implements ActionListener {
  addbook1 adaptee;

  addbook1_jButton1_actionAdapter(addbook1 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
