/*
 * Shows a small window that pairs a version caption with its value and a website caption with its
 * value in a two-by-two grid, and disposes of itself when the user closes it. The constructor
 * builds and packs the labels, then fixes the size; main opens it modally on a new frame.
 */
package pjb.sysapps.sfcfiler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 Bean class created to display about information.
 @version 1.0b
 */

public class AboutDialog extends JDialog {
	
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel1;
	
	/** Creates new form AboutDialog */
	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Runs after the pack() in initComponents, so this fixed 350 by 250 size replaces the
		// packed size.
		setSize(350, 250);
		
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		jPanel1 = new JPanel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel2 = new JLabel();
		jLabel5 = new JLabel();
		setTitle("About SFCFiler");
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt) { closeDialog(evt); }
		});
		// A two-by-two grid fills row by row, so the adding order below puts each right-aligned
		// caption beside its value.
		jPanel1.setLayout(new GridLayout(2, 2));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setText("Version:");
		jPanel1.add(jLabel3);
		jLabel4.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		jLabel4.setText("1.0b");
		jPanel1.add(jLabel4);
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setText("Website:");
		jPanel1.add(jLabel2);
		jLabel5.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		jLabel5.setText("http://www.website.example");
		jPanel1.add(jLabel5);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		pack();
	}
	
	/** Closes the dialog */
	final void closeDialog(WindowEvent evt)
	{
		setVisible(false);
		dispose();
	}
	
	/**
	 @param args the command line arguments
	 */
	public static void main(String args[])
	{
		// Because modal is true, show() blocks until the dialog is closed; the parent frame itself
		// is never made visible.
		new AboutDialog(new JFrame(), true).show();
	}
	
}
