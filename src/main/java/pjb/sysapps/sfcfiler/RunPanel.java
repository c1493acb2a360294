/*
 * Lets the user enter a two-digit date and time, checks the configuration and starts an
 * ExecutionThread through a RunPanelHandler, then shows that thread's progress. Execute clears the
 * summary and loads the config record if none is held. It then has the handler validate the record
 * and, if it passes, builds the date-time text, creates and starts the thread and starts a Swing
 * timer. Each timer tick copies the thread's public counters and flags into the progress bar and
 * summary labels. Once the thread reports it is done or cannot find the date, the tick stops the
 * timer, re-enables Execute and appends the thread's messages to the handler's.
 */
package pjb.sysapps.sfcfiler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * This is a panel to handle to drive the
 * actual processing of filing of sfcfiled files.
 * It lets the user to select the date time and to
 * process.  Date and Time must always use a two digit
 * format.
 */
public class RunPanel extends javax.swing.JPanel {

    /**
     * Shared by the timer and the Execute handler: it holds the config record, the latest messages
     * and the current execution thread, which timerOnTime reads on every tick.
     */
    public RunPanelHandler runHandler;
    /**
     * Replaced by a new handler on every loadCfgRecord call. Only its cfgRecord is handed on, and
     * only when the config file exists.
     */
    private ConfigPanelHandler configHandler;

    public static final int WAIT_TIME = 1000;
    /**
     * Drives the progress polling. Execute starts it and only timerOnTime stops it, so a run's
     * polling ends before Execute is enabled again.
     */
    private javax.swing.Timer timer;

    /** Creates new form RunPanel */
    public RunPanel() {
      initComponents ();
      // Created with a 1 ms delay, so it fires as often as the Swing event queue allows. As a
      // Swing timer, its ticks run on the event thread, the same thread as the button and focus
      // handlers.
      timer = new javax.swing.Timer(1, new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
          timerOnTime(evt);
      }
      });
      // The handler is made after initComponents but before clearSfcDateTime, which reads
      // runHandler.cfgRecord. That record is still null here, so all five fields, the year
      // included, start blank and the placeholder texts from initComponents are wiped.
      runHandler = new RunPanelHandler();
      clearSummary();
      clearSfcDateTime();
    } // RunPanel-constructor

    /**
     * Resets the status and summary labels before a run. The progress bar's value and maximum are
     * left alone until the next timer tick sets them.
     */
    private void clearSummary() {
      statusLabel.setText("");
      progressStatusLabel.setText("");
      filesDoneLabel.setText("0 / 0");
      failsLabel.setText("0");
      deletedLabel.setText("0");
      addedLabel.setText("0");
      updatedLabel.setText("0");
    } // clearSummary

    /**
     * Copies the loaded record into runHandler only when the config file exists. If the file is
     * missing or loading throws, the exception is swallowed and runHandler.cfgRecord keeps its
     * earlier value, which may still be null.
     */
    public void loadCfgRecord() {
      this.configHandler = new ConfigPanelHandler();
      try {
        File file = new File( configHandler.configFile );
        if ( file.exists() ) {
          this.configHandler.loadConfig();
          runHandler.cfgRecord = this.configHandler.cfgRecord;
        }
      } catch (Exception e) {
      };
    } // loadCfgRecord

    /**
     * Blanks all five date and time fields, then refills only the year from the config record, so
     * Clear keeps the configured year.
     */
    public void clearSfcDateTime() {
      ddTxt.setText("");
      mmTxt.setText("");
      yyTxt.setText("");
      hrTxt.setText("");
      minTxt.setText("");
      if (runHandler.cfgRecord != null) {
        // A null or empty year is skipped, so the year field stays blank.
        if ( (runHandler.cfgRecord.getYear() == null ) || (runHandler.cfgRecord.getYear().equals(""))) {
        } else {
          yyTxt.setText(runHandler.cfgRecord.getYear());
          /** reformat this text at this point */
          // A one-character year such as "5" becomes "05", the same padding the focus-lost
          // handlers apply.
          yyTxt.setText(runHandler.digitFormat(yyTxt.getText()));
        }
      }
    } // clearSfcDateTime

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents () {//GEN-BEGIN:initComponents
      jPanel1 = new javax.swing.JPanel ();
      jLabel1 = new javax.swing.JLabel ();
      ddTxt = new javax.swing.JTextField ();
      jLabel2 = new javax.swing.JLabel ();
      mmTxt = new javax.swing.JTextField ();
      jLabel3 = new javax.swing.JLabel ();
      yyTxt = new javax.swing.JTextField ();
      jLabel4 = new javax.swing.JLabel ();
      hrTxt = new javax.swing.JTextField ();
      jLabel5 = new javax.swing.JLabel ();
      minTxt = new javax.swing.JTextField ();
      clearButton = new javax.swing.JButton ();
      jPanel3 = new javax.swing.JPanel ();
      jPanel4 = new javax.swing.JPanel ();
      jLabel6 = new javax.swing.JLabel ();
      progressBar = new javax.swing.JProgressBar ();
      progressStatusLabel = new javax.swing.JLabel ();
      jPanel5 = new javax.swing.JPanel ();
      jLabel8 = new javax.swing.JLabel ();
      filesDoneLabel = new javax.swing.JLabel ();
      jLabel10 = new javax.swing.JLabel ();
      failsLabel = new javax.swing.JLabel ();
      jLabel12 = new javax.swing.JLabel ();
      deletedLabel = new javax.swing.JLabel ();
      jLabel14 = new javax.swing.JLabel ();
      addedLabel = new javax.swing.JLabel ();
      jLabel7 = new javax.swing.JLabel ();
      updatedLabel = new javax.swing.JLabel ();
      jPanel2 = new javax.swing.JPanel ();
      statusLabel = new javax.swing.JLabel ();
      executeButton = new javax.swing.JButton ();

      // The date/time row with Clear goes NORTH, the progress rows and the summary grid go CENTER,
      // and the status label with Execute goes SOUTH.
      setLayout (new java.awt.BorderLayout ());

      jPanel1.setLayout (new java.awt.FlowLayout (java.awt.FlowLayout.LEFT));

      jPanel1.setBorder (new javax.swing.border.TitledBorder ("SFC Date/Time to Process"));

      jLabel1.setText ("Date : ");
      jPanel1.add (jLabel1);

      ddTxt.setColumns (2);
      // The DD, MM, YY, HR and MIN texts are only placeholders; the constructor's clearSfcDateTime
      // call blanks them.
      ddTxt.setText ("DD");
      // Focus gained selects the text so typing replaces it, and focus lost pads a one-character
      // entry to two digits. The other four fields are wired the same way.
      ddTxt.addFocusListener (new java.awt.event.FocusAdapter () {
        public void focusGained (java.awt.event.FocusEvent evt) {
          ddTxtFocusGained (evt);
        }
        public void focusLost (java.awt.event.FocusEvent evt) {
          ddTxtFocusLost (evt);
        }
      }
      );

      jPanel1.add (ddTxt);

      jLabel2.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      jLabel2.setText ("/");
      jPanel1.add (jLabel2);

      mmTxt.setColumns (2);
      mmTxt.setText ("MM");
      mmTxt.addFocusListener (new java.awt.event.FocusAdapter () {
        public void focusGained (java.awt.event.FocusEvent evt) {
          mmTxtFocusGained (evt);
        }
        public void focusLost (java.awt.event.FocusEvent evt) {
          mmTxtFocusLost (evt);
        }
      }
      );

      jPanel1.add (mmTxt);

      jLabel3.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      jLabel3.setText ("/");
      jPanel1.add (jLabel3);

      yyTxt.setColumns (2);
      yyTxt.setText ("YY");
      yyTxt.addFocusListener (new java.awt.event.FocusAdapter () {
        public void focusGained (java.awt.event.FocusEvent evt) {
          yyTxtFocusGained (evt);
        }
        public void focusLost (java.awt.event.FocusEvent evt) {
          yyTxtFocusLost (evt);
        }
      }
      );

      jPanel1.add (yyTxt);

      jLabel4.setText ("Time : ");
      jPanel1.add (jLabel4);

      hrTxt.setColumns (2);
      hrTxt.setText ("HR");
      hrTxt.addFocusListener (new java.awt.event.FocusAdapter () {
        public void focusGained (java.awt.event.FocusEvent evt) {
          hrTxtFocusGained (evt);
        }
        public void focusLost (java.awt.event.FocusEvent evt) {
          hrTxtFocusLost (evt);
        }
      }
      );

      jPanel1.add (hrTxt);

      jLabel5.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      jLabel5.setText (":");
      jPanel1.add (jLabel5);

      minTxt.setColumns (2);
      minTxt.setText ("MIN");
      minTxt.addFocusListener (new java.awt.event.FocusAdapter () {
        public void focusGained (java.awt.event.FocusEvent evt) {
          minTxtFocusGained (evt);
        }
        public void focusLost (java.awt.event.FocusEvent evt) {
          minTxtFocusLost (evt);
        }
      }
      );

      jPanel1.add (minTxt);

      clearButton.setText ("Clear");
      clearButton.addActionListener (new java.awt.event.ActionListener () {
        public void actionPerformed (java.awt.event.ActionEvent evt) {
          clearButtonActionPerformed (evt);
        }
      }
      );

      jPanel1.add (clearButton);

      add (jPanel1, java.awt.BorderLayout.NORTH);

      jPanel3.setLayout (new java.awt.BorderLayout ());

      // Three rows: a caption, the progress bar, then the phase text that timerOnTime writes.
      jPanel4.setLayout (new java.awt.GridLayout (3, 1));

      jLabel6.setText ("Progress");
      jPanel4.add (jLabel6);

      jPanel4.add (progressBar);

      progressStatusLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      progressStatusLabel.setText ("Current File : 0 / 0");
      jPanel4.add (progressStatusLabel);

      jPanel3.add (jPanel4, java.awt.BorderLayout.NORTH);

      // Five rows of right-aligned caption and value pairs. The value labels are the ones
      // clearSummary zeroes and timerOnTime updates.
      jPanel5.setLayout (new java.awt.GridLayout (5, 2));

      jPanel5.setBorder (new javax.swing.border.TitledBorder ("Summary"));
      jLabel8.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
      jLabel8.setText ("Files Done : ");
      jPanel5.add (jLabel8);

      filesDoneLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      filesDoneLabel.setText ("0 / 0");
      jPanel5.add (filesDoneLabel);

      jLabel10.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
      jLabel10.setText ("Fails : ");
      jPanel5.add (jLabel10);

      failsLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      failsLabel.setText ("0");
      jPanel5.add (failsLabel);

      jLabel12.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
      jLabel12.setText ("Deleted : ");
      jPanel5.add (jLabel12);

      deletedLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      deletedLabel.setText ("0");
      jPanel5.add (deletedLabel);

      jLabel14.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
      jLabel14.setText ("Added : ");
      jPanel5.add (jLabel14);

      addedLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      addedLabel.setText ("0");
      jPanel5.add (addedLabel);

      jLabel7.setHorizontalAlignment (javax.swing.SwingConstants.RIGHT);
      jLabel7.setText ("Updated : ");
      jPanel5.add (jLabel7);

      updatedLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      updatedLabel.setText ("0");
      jPanel5.add (updatedLabel);

      jPanel3.add (jPanel5, java.awt.BorderLayout.CENTER);

      add (jPanel3, java.awt.BorderLayout.CENTER);

      jPanel2.setLayout (new java.awt.FlowLayout (java.awt.FlowLayout.RIGHT));

      statusLabel.setFont (new java.awt.Font ("Dialog", java.awt.Font.PLAIN, 12));
      statusLabel.setText ("Status");
      jPanel2.add (statusLabel);

      executeButton.setText ("Execute");
      executeButton.addActionListener (new java.awt.event.ActionListener () {
        public void actionPerformed (java.awt.event.ActionEvent evt) {
          executeButtonActionPerformed (evt);
        }
      }
      );

      jPanel2.add (executeButton);

      add (jPanel2, java.awt.BorderLayout.SOUTH);

  }//GEN-END:initComponents

  /**
   * Runs on each timer tick and copies the thread's counters straight into the labels. The phase
   * checks run in order, and a later match overwrites an earlier one, so the text shows the
   * furthest phase reached: loading, then analysing, then running. A missing date overrides them
   * all. For example, with 40 tasks found and 12 done, the bar's maximum becomes 40, its value 12,
   * and Files Done shows 12 / 40.
   */
  private void timerOnTime(java.awt.event.ActionEvent evt) {
     progressBar.setValue(runHandler.executionThread.getTasksDone());
     failsLabel.setText(Integer.toString(runHandler.executionThread.failsCount));
     deletedLabel.setText(Integer.toString(runHandler.executionThread.deletedCount));
     addedLabel.setText(Integer.toString(runHandler.executionThread.addedCount));
     updatedLabel.setText(Integer.toString(runHandler.executionThread.updatedCount));
     if (!runHandler.executionThread.loadedSfc ) {
       progressStatusLabel.setText("loading sfclog...");
     }
     if (!runHandler.executionThread.totalFound && runHandler.executionThread.readingSFC) {
       progressStatusLabel.setText("Analysing...");
     }
     if (runHandler.executionThread.totalFound ) {
       progressStatusLabel.setText("Running...");
       // The maximum is set only once the total is known. Before that, the bar keeps whatever
       // maximum it already had.
       progressBar.setMaximum(runHandler.executionThread.getTotalTasks());
       filesDoneLabel.setText(runHandler.executionThread.getTasksDone() + " / " + runHandler.executionThread.getTotalTasks());
     }
     // Both end states do the same cleanup. They re-enable Execute and append the thread's
     // messages to the handler's, which checkCfgIsValid cleared when this run began. They also
     // stop the timer, so no further ticks read the finished thread.
     if (!runHandler.executionThread.dateFound) {
       progressStatusLabel.setText("Could not find date.");
       statusLabel.setText("Messages updated.");
       executeButton.setEnabled(true);
       runHandler.messages = runHandler.messages + runHandler.executionThread.messages;
       timer.stop();
     } else if (runHandler.executionThread.executionDone) {
       progressStatusLabel.setText("Completed.");
       statusLabel.setText("Messages updated.");
       executeButton.setEnabled(true);
       runHandler.messages = runHandler.messages + runHandler.executionThread.messages;
       timer.stop();
     }
  }
  
  /**
   * Order matters: the config is checked before any thread exists, and the timer starts before
   * startExecute. This handler and the timer ticks share the event thread, so the first tick
   * cannot run until this method returns, by which time executionThread has been created and
   * started.
   */
  private void executeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_executeButtonActionPerformed
  
      this.clearSummary();
      // Drops the previous run's thread reference. No tick can read it now, because timerOnTime
      // stops the timer before Execute is re-enabled.
      runHandler.executionThread = null;
      // Execute stays disabled until timerOnTime sees completion or a missing date, or until the
      // config check below fails.
      executeButton.setEnabled(false);
      if (runHandler.cfgRecord == null) {
        statusLabel.setText("Loading Config...");
        // Loading may leave cfgRecord null when no config file exists. checkCfgIsValid then
        // refuses the run.
        this.loadCfgRecord();
        this.clearSfcDateTime();
      }
      statusLabel.setText("Checking Config...");
      runHandler.checkCfgIsValid();
      // Shows the handler's short result of the check; the details go to runHandler.messages.
      statusLabel.setText(runHandler.StatusMessage);
      if (!runHandler.cfgError) {
        // Builds the run's date-time text. For example, 05, 03, 04, 09 and 30 give 05\/03\/04 at
        // 09:30, with a backslash before each slash. If any field is empty, the text is empty
        // instead. The fields are passed as typed, so only the focus-lost padding keeps them at
        // two digits.
        runHandler.chkDateTime(ddTxt.getText(),mmTxt.getText(),yyTxt.getText(),hrTxt.getText(),minTxt.getText() );
        runHandler.executionThread = null;
        // newExecute creates the thread from that text and copies the five config values into it;
        // setExecute then copies the same values again.
        runHandler.newExecute();
        runHandler.setExecute();
        timer.start();
        runHandler.startExecute();
        statusLabel.setText("Please Wait...");
      } else {
        // With a config error no thread or timer is started, so nothing else would re-enable
        // Execute.
        executeButton.setEnabled(true);
      }
  }//GEN-LAST:event_executeButtonActionPerformed

  /**
   * Selecting all on entry lets a new value replace the old one without deleting it first.
   */
  final void minTxtFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_minTxtFocusGained
      minTxt.selectAll();
  }//GEN-LAST:event_minTxtFocusGained

  final void hrTxtFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_hrTxtFocusGained
      hrTxt.selectAll();
  }//GEN-LAST:event_hrTxtFocusGained

  final void yyTxtFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_yyTxtFocusGained
      yyTxt.selectAll();
  }//GEN-LAST:event_yyTxtFocusGained

  final void mmTxtFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_mmTxtFocusGained
      mmTxt.selectAll();
  }//GEN-LAST:event_mmTxtFocusGained

  final void ddTxtFocusGained (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ddTxtFocusGained
      ddTxt.selectAll();
  }//GEN-LAST:event_ddTxtFocusGained

  /**
   * Clear resets only the date and time fields; the summary labels and messages stay as they are.
   */
  private void clearButtonActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearButtonActionPerformed
    this.clearSfcDateTime();
  }//GEN-LAST:event_clearButtonActionPerformed

  /**
   * Passes the text through digitFormat, so 7 becomes 07. An empty field, or one with two or more
   * characters, is left unchanged, so values such as 123 or letters are not checked here.
   */
  final void minTxtFocusLost (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_minTxtFocusLost
    minTxt.setText(runHandler.digitFormat(minTxt.getText()));
  }//GEN-LAST:event_minTxtFocusLost

  final void hrTxtFocusLost (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_hrTxtFocusLost
    hrTxt.setText(runHandler.digitFormat(hrTxt.getText()));
  }//GEN-LAST:event_hrTxtFocusLost

  final void yyTxtFocusLost (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_yyTxtFocusLost
    yyTxt.setText(runHandler.digitFormat(yyTxt.getText()));
  }//GEN-LAST:event_yyTxtFocusLost

  final void mmTxtFocusLost (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_mmTxtFocusLost
    mmTxt.setText(runHandler.digitFormat(mmTxt.getText()));
  }//GEN-LAST:event_mmTxtFocusLost

  final void ddTxtFocusLost (java.awt.event.FocusEvent evt) {//GEN-FIRST:event_ddTxtFocusLost
    ddTxt.setText(runHandler.digitFormat(ddTxt.getText()));
  }//GEN-LAST:event_ddTxtFocusLost


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel addedLabel;
  private javax.swing.JButton clearButton;
  private javax.swing.JTextField ddTxt;
  private javax.swing.JLabel deletedLabel;
  private javax.swing.JButton executeButton;
  private javax.swing.JLabel failsLabel;
  private javax.swing.JLabel filesDoneLabel;
  private javax.swing.JTextField hrTxt;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel12;
  private javax.swing.JLabel jLabel14;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JPanel jPanel5;
  private javax.swing.JTextField minTxt;
  private javax.swing.JTextField mmTxt;
  private javax.swing.JProgressBar progressBar;
  private javax.swing.JLabel progressStatusLabel;
  private javax.swing.JLabel statusLabel;
  private javax.swing.JLabel updatedLabel;
  private javax.swing.JTextField yyTxt;
  // End of variables declaration//GEN-END:variables

}
