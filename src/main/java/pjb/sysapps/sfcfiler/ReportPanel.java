/*
 * Lets the user browse saved reports: a list of reports at the top, a count summary and four
 * filter buttons on the right, a list of file names in the middle and a Delete button at the
 * bottom. All data comes from reportHandler. initReportList fills the report list and, as a side
 * effect, the handler's per-report count arrays. Selecting a report shows its counts from those
 * arrays, and a filter button then reloads that report from disk and shows one of its file lists.
 * A report's row in the list is the key into every handler array, so the list must be refilled
 * whenever the directory changes, as Delete does.
 */
package pjb.sysapps.sfcfiler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReportPanel extends JPanel {
    
    /**
     * Owns all report loading; its arrays are indexed by the row number in reportList.
     */
    public ReportPanelHandler reportHandler = new ReportPanelHandler();
    private ConfigPanelHandler configHandler;
    
    private JButton AddedButton;
    private JLabel addedLabel;
    private JButton deleteButton;
    private JButton deletedButton;
    private JLabel deletedLabel;
    private JButton failsButton;
    private JLabel failsLabel;
    private JList fileList;
    private JLabel fileTotalLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JList reportList;
    private JButton updatedButton;
    private JLabel updatedLabel;
    
    public ReportPanel() {
        
        initComponents();
    }
    
    /**
     * Must run before any report is selected: getReportList both returns the labels and fills the
     * count arrays that reportListValueChanged reads.
     */
    public void initReportList() {
        reportList.setListData(reportHandler.getReportList());
        jScrollPane1.validate();
    }
    
    /**
     * Sets every summary count back to zero; used when a new report is selected and after a
     * delete.
     */
    public void resetFileCounters() {
        
        
        fileTotalLabel.setText("0");
        failsLabel.setText("0");
        addedLabel.setText("0");
        deletedLabel.setText("0");
        updatedLabel.setText("0");
        
    }
    
    /**
     * Lays out the panel with the reports in NORTH, the summary above the filters in EAST, the
     * files in CENTER and the Delete button in SOUTH.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        deleteButton = new JButton();
        jPanel3 = new JPanel();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        reportList = new JList<>();
        jPanel5 = new JPanel();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        fileTotalLabel = new JLabel();
        jLabel3 = new JLabel();
        failsLabel = new JLabel();
        jLabel6 = new JLabel();
        deletedLabel = new JLabel();
        jLabel8 = new JLabel();
        addedLabel = new JLabel();
        jLabel4 = new JLabel();
        updatedLabel = new JLabel();
        jPanel7 = new JPanel();
        failsButton = new JButton();
        deletedButton = new JButton();
        AddedButton = new JButton();
        updatedButton = new JButton();
        jPanel6 = new JPanel();
        jScrollPane2 = new JScrollPane();
        fileList = new JList<>();
        
        setLayout(new BorderLayout());
        
        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        
        deleteButton.setText("Delete");
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
            
        });
        
        jPanel1.add(deleteButton);
        
        add(jPanel1, BorderLayout.SOUTH);
        
        jPanel3.setLayout(new BorderLayout());
        
        jPanel3.setBorder(new TitledBorder("Reports"));
        jLabel1.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabel1.setText("Click a report and then a filter option");
        jPanel3.add(jLabel1, BorderLayout.NORTH);
        
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        reportList.setBackground(new Color(255, 255, 204));
        reportList.setFont(new Font("Dialog", Font.PLAIN, 12));
        // Single selection, so getSelectedIndex names the one report that every button acts on.
        reportList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        reportList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                reportListValueChanged(evt);
            }
            
        });
        
        jScrollPane1.setViewportView(reportList);
        
        jPanel3.add(jScrollPane1, BorderLayout.CENTER);
        
        add(jPanel3, BorderLayout.NORTH);
        
        // Two rows: the summary grid above the filter buttons.
        jPanel5.setLayout(new GridLayout(2, 0));
        
        // Five rows of label and value pairs, filled in the order they are added below.
        jPanel4.setLayout(new GridLayout(5, 2));
        
        jPanel4.setBorder(new TitledBorder("Summary"));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("File Total : ");
        jPanel4.add(jLabel2);
        
        fileTotalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        fileTotalLabel.setText("0");
        jPanel4.add(fileTotalLabel);
        
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Fails : ");
        jPanel4.add(jLabel3);
        
        failsLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        failsLabel.setText("0");
        jPanel4.add(failsLabel);
        
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Deleted : ");
        jPanel4.add(jLabel6);
        
        deletedLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        deletedLabel.setText("0");
        jPanel4.add(deletedLabel);
        
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Added : ");
        jPanel4.add(jLabel8);
        
        addedLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        addedLabel.setText("0");
        jPanel4.add(addedLabel);
        
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Updated : ");
        jPanel4.add(jLabel4);
        
        updatedLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        updatedLabel.setText("0");
        jPanel4.add(updatedLabel);
        
        jPanel5.add(jPanel4);
        
        // Four rows, one for each filter button.
        jPanel7.setLayout(new GridLayout(4, 0));
        
        jPanel7.setBorder(new TitledBorder("Filter Options"));
        failsButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        failsButton.setText("Fails");
        failsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                failsButtonActionPerformed(evt);
            }
            
        });
        
        jPanel7.add(failsButton);
        
        deletedButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        deletedButton.setText("Deleted");
        deletedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deletedButtonActionPerformed(evt);
            }
            
        });
        
        jPanel7.add(deletedButton);
        
        AddedButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        AddedButton.setText("Added");
        AddedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddedButtonActionPerformed(evt);
            }
            
        });
        
        jPanel7.add(AddedButton);
        
        updatedButton.setFont(new Font("Dialog", Font.PLAIN, 12));
        updatedButton.setText("Updated");
        updatedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updatedButtonActionPerformed(evt);
            }
            
        });
        
        jPanel7.add(updatedButton);
        
        jPanel5.add(jPanel7);
        
        add(jPanel5, BorderLayout.EAST);
        
        jPanel6.setLayout(new BorderLayout());
        
        jPanel6.setBorder(new TitledBorder("Files"));
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        fileList.setFont(new Font("Dialog", Font.PLAIN, 12));
        jScrollPane2.setViewportView(fileList);
        
        jPanel6.add(jScrollPane2, BorderLayout.CENTER);
        
        add(jPanel6, BorderLayout.CENTER);
        
    }
    
    private void deleteButtonActionPerformed(ActionEvent evt) {
        // An index of -1 means nothing is selected; each handler here then does nothing.
        if ( reportList.getSelectedIndex() > -1 ) {
            reportHandler.deleteReport( reportList.getSelectedIndex());
            // Refills the list right after the delete, so the rows line up with the new directory
            // listing and the handler arrays rebuilt from it.
            reportList.setListData(reportHandler.getReportList());
            // The counters are cleared because the selected report has just been removed.
            resetFileCounters();
            jScrollPane2.validate();
        }
    }
    
    private void updatedButtonActionPerformed(ActionEvent evt) {
        if ( reportList.getSelectedIndex() > -1 ) {
            // The filter string must be one that getFileList checks; each press reloads the report
            // from disk rather than using a cached copy.
            fileList.setListData(reportHandler.getFileList(reportList.getSelectedIndex(), "updated") );
            jScrollPane2.validate();
        }
    }
    
    private void AddedButtonActionPerformed(ActionEvent evt) {
        if ( reportList.getSelectedIndex() > -1 ) {
            // Same as the Updated button, but shows the added list.
            fileList.setListData(reportHandler.getFileList(reportList.getSelectedIndex(), "added") );
            jScrollPane2.validate();
        }
    }
    
    private void deletedButtonActionPerformed(ActionEvent evt) {
        if ( reportList.getSelectedIndex() > -1 ) {
            // Same as the Updated button, but shows the deleted list.
            fileList.setListData(reportHandler.getFileList(reportList.getSelectedIndex(), "deleted") );
            jScrollPane2.validate();
        }
    }
    
    private void failsButtonActionPerformed(ActionEvent evt) {
        if ( reportList.getSelectedIndex() > -1 ) {
            // Same as the Updated button, but shows the failed list.
            fileList.setListData(reportHandler.getFileList(reportList.getSelectedIndex(), "failed") );
            jScrollPane2.validate();
        }
    }
    
    private void reportListValueChanged(ListSelectionEvent evt) {
        
        // Placeholder row shown in the file list until a filter button is pressed.
        String[] tmp = new String[1]; tmp[0] = "Select Filter";
        if ( reportList.getSelectedIndex() > -1 ) {
            
            resetFileCounters();
            fileList.setListData( tmp);
            jScrollPane2.validate();
            
            // Each file list carries one empty trailing slot, so it is not counted.
            fileTotalLabel.setText( Integer.toString(reportHandler.fTotal[reportList.getSelectedIndex()]) );
            // Example: a report saved with two failed names has failed files {a, b, null}, so
            // fCount is 3 and Fails shows 2.
            failsLabel.setText( Integer.toString(reportHandler.fCount[reportList.getSelectedIndex()] - 1 ) );
            addedLabel.setText( Integer.toString(reportHandler.aCount[reportList.getSelectedIndex()] - 1 ) );
            deletedLabel.setText( Integer.toString(reportHandler.dCount[reportList.getSelectedIndex()] - 1 ) ); 
            updatedLabel.setText( Integer.toString(reportHandler.uCount[reportList.getSelectedIndex()] - 1 ) ); 
            
            // Lays out the summary again so the new label widths take effect.
            jPanel4.validate();
        }
        
    }
    
    
}
