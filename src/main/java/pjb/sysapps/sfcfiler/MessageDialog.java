/*
 * Shows a message window with a caption label on top, a scrolling text area in the middle and an
 * OK button below. Callers fill the public detailsTextArea and windowName after building the
 * dialog, then show it. The OK button and the window's close box both hide and dispose the dialog
 * in the same way.
 */
package pjb.sysapps.sfcfiler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class MessageDialog extends JDialog {
    
    /**
     * Public so the caller can put the message text in after construction; it starts empty.
     */
    public JTextArea detailsTextArea;
    private JButton jButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    /**
     * Public caption shown above the text; it holds placeholder text until a caller sets it.
     */
    public JLabel windowName;
    
    /** Creates a new instance of MessageDialog */
    public MessageDialog(Frame parent,boolean modal) {
        super(parent,modal);
        initComponents();
        // Runs after initComponents, so this fixed 400 by 400 size replaces the size that pack()
        // chose.
        setSize(400,400);
        setTitle("Messages");
    }
    
    private void initComponents() {
        
        jScrollPane1 = new JScrollPane();
        detailsTextArea = new JTextArea();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jPanel2 = new JPanel();
        windowName = new JLabel();
        
        // Sends the close box to the same hide-and-dispose steps as the OK button, so both ways
        // out behave alike.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        
        // The scrollbar stays visible even when the text fits.
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setViewportView(detailsTextArea);
        
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        
        jButton1.setText("OK");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
            
        });
        
        jPanel1.add(jButton1);
        
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        
        windowName.setText("messageWindowName");
        jPanel2.add(windowName);
        
        
        getContentPane().add(jPanel2, BorderLayout.NORTH);
        
        pack();
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }
    
    final void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }
    
    public static void main(String args[]) {
        // Opens an empty modal dialog on a new frame that is never shown; because modal is true,
        // show() blocks until the dialog closes.
        new MessageDialog(new JFrame(),true).show();
    }
    
}
