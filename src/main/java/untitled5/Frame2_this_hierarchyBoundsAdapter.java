/*
 * Forwards only ancestor-moved hierarchy events to Frame2.this_ancestorMoved on the Frame2 given
 * at construction; resize events are ignored.
 */
package untitled5;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

class Frame2_this_hierarchyBoundsAdapter extends HierarchyBoundsAdapter {
  Frame2 adaptee;

  Frame2_this_hierarchyBoundsAdapter(Frame2 adaptee) {
    this.adaptee = adaptee;
  }

  public void ancestorMoved(HierarchyEvent e) {
    adaptee.this_ancestorMoved(e);
  }
}
