/*
 * Forwards the password field's action events to Frame5.password_actionPerformed on the Frame5
 * given at construction.
 */
package untitled5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame5_password_actionAdapter implements ActionListener {
  Frame5 adaptee;

  Frame5_password_actionAdapter(Frame5 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.password_actionPerformed(e);
  }
}
