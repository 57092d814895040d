/*
 * Forwards every action event it receives to jMenuItem14_actionPerformed on the Frame1 passed to
 * its constructor.
 */
package eldedor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Frame1_jMenuItem14_actionAdapter implements ActionListener {
    Frame1 adaptee;

    Frame1_jMenuItem14_actionAdapter(Frame1 adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuItem14_actionPerformed(e);
    }
}
