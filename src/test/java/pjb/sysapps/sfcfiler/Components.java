package pjb.sysapps.sfcfiler;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

/** Finds the components of a window or panel in the order they were added, as a user sees them. */
final class Components {

    /**
     * Depth-first, so a container comes before the components inside it, and each nested container
     * is searched before its later siblings.
     */
    static <T extends Component> List<T> all(Container parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static JButton button(Container parent, String text) {
        for (JButton b : all(parent, JButton.class)) {
            // Exact text match; the first button found in that order wins.
            if (b.getText().equals(text)) {
                return b;
            }
        }
        // Fails the test outright instead of returning null.
        throw new AssertionError("no button " + text);
    }
}
