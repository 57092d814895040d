/*
 * Forwards each action event from the login dialog's button to Login.jButton1_actionPerformed on
 * the dialog it was given when built.
 */
package eldedor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Login_jButton1_actionAdapter implements ActionListener {
    Login adaptee;

    Login_jButton1_actionAdapter(Login adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
