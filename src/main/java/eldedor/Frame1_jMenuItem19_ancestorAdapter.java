/*
 * Implements AncestorListener for a Frame1 menu item. It keeps the Frame1 it is given, but all
 * three callbacks have empty bodies.
 */
package eldedor;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class Frame1_jMenuItem19_ancestorAdapter implements AncestorListener {
    Frame1 adaptee;

    Frame1_jMenuItem19_ancestorAdapter(Frame1 adaptee) {
        this.adaptee = adaptee;
    }

    public void ancestorAdded(AncestorEvent e) {
    }

    public void ancestorMoved(AncestorEvent e) {
    }

    public void ancestorRemoved(AncestorEvent e) {
    }
}
