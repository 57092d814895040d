package eldedor;

/**
 * Starts the school records program by showing its main window.
 */
public class Application1 {

    public Application1() {
        Frame1 frame = new Frame1();
        frame.validate();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        new Application1();
    }
}
