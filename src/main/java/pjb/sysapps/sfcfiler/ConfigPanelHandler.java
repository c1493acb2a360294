package pjb.sysapps.sfcfiler;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 This class creates a back end configuration handler for the SfcFiler application.
 This class is used to support the configuration of this application by providing 
 serizalisation of input configuration files and load options. Because this class
 uses serialization, its important to understand that the object recreation will
 reatin state. It will be a saved configuration, that will always be loaded on startup
 of this application. After major changes to the config, you must restart the application
 to load this new configuration.
 @version 1.0b
 */

public class ConfigPanelHandler {
    
    // The class creates basic application physical configurations based on
    // <b>Files</b>.
    /** The parameter sets the configuration file where all specific configuration of the Sfc Filer program. */
    public static String configFile = "sfcfilercfg.dat";
    /** Used to display messages within the ConfigPanelHandler, used during exception processing and 
     positional information.
     */
    public static String messages = "";
    /** Used to display status messages, from the ConfigPanelHandler.*/
    public static String statusMessage = "";
    /** Object ConfigRecord is used to implement the Serialisation of the Configuration data.*/
    public ConfigRecord cfgRecord = new ConfigRecord();
    /** Indicates if the configuration file had opened correctly on startup.*/
    public boolean configFileLoaded = false;
    
    /** Indicates if the configuration file saved correctly when saved via visual interface.*/
    public boolean configFileSaved = false;
    /** Output stream for serialization operations. */
    private ObjectOutputStream output;
    /** Input stream for serialization operations. */
    private ObjectInputStream input;
    
    /**
     Closes the input file used for serialization.
     */
    public void closeFile()
    {
        // input is null when loadConfig() never opened the file, and that case is caught below as
        // a missing file.
        try
        {
            input.close();
        }
        catch(IOException ioe)
        {}
        catch(NullPointerException  e)
        {
            messages += "CONFIG_ERROR:File does not exist [jSfcBatcher.dat].\n";
        }
    }
    
    /**
     This method is used to save the configuration to the Serialised configuration file.
     The configuration object is defined within the ConfigRecord object. This method
     is a major functional unit of the ConfigPanel which allows configuration to be
     processed and stored using this method.
     */
    public void saveConfig()
    {
        messages = "";
        // Replaced with the success status only once the record is written and the file closed.
        statusMessage = "Config not saved, see messages.";
        configFileSaved = false;
        try
        {
            File file = new File(configFile);
            // The old file is removed first; the stream below also truncates it, so a file that
            // cannot be deleted is still replaced rather than followed by a second record, which
            // loadConfig() would never read.
            file.delete();
        }
        catch(Exception e)
        {
            messages += "CONFIG_ERROR:Error trying to reset file ["+configFile+"].\n";
        }
        try
        {
            // If opening fails, nothing is written, and output, which may be null or already
            // closed, is not used.
            output = new ObjectOutputStream(new FileOutputStream(configFile, false) );
        }
        catch(IOException  ioex)
        {
            messages += "CONFIG_ERROR:Error during reading file ["+configFile+"].\n";
            return;
        }
        try
        {
            output.writeObject(cfgRecord);
            output.close();
            configFileSaved = true;
        }
        catch(java.lang.NumberFormatException nef)
        {
            messages += "CONFIG_INFO:You need to fill out all fields, Invalid fields.\n";
        }
        catch(java.io.FileNotFoundException fnf)
        {
            messages += "CONFIG_ERROR:File not found ["+configFile+"].\n";
        }
        catch(java.io.IOException io)
        {
            messages += "CONFIG_ERROR:Error closing file ["+configFile+"].\n";
        }
        
        
        try
        {
            // Closes the stream a second time, which also closes it when the write failed; success
            // is told only when the write and the first close went through.
            output.close();
            if (configFileSaved)
            {
                statusMessage = "Saved config.";
                messages += "CONFIG_INFO:Saved Configuration successfully.\n";
            }
        }
        catch(IOException ioe)
        {
            messages += "CONFIG_ERROR:Problem closing file ["+configFile+"].\n";
        }
    }
    
    /**
     This method is used to load the configuration from the Serialised configuration file.
     The configuration object is defined within the ConfigRecord object. This method
     is a major functional unit of the ConfigPanel which allows configuration to be
     processed and loaded using this method.
     */
    public void loadConfig( )
    {
        // Messages are reset per load, so only the latest load's messages are kept.
        messages = "";
        try
        {
            // open file
            try
            {
                // A missing or unreadable file is told here, and then the readObject call below
                // fails on a null input.
                input = new ObjectInputStream( new FileInputStream( configFile ) );
            }// end try
            
            catch ( IOException ioException )
            {
                messages += "CONFIG_ERROR:Error during reading file ["+configFile+"].\n";
            } // end catch
            
            // read record from file
            cfgRecord = ( ConfigRecord ) input.readObject();
            
            // Not reached when readObject throws, so the catches below close the input stream.
            closeFile();
            statusMessage = "Loaded config.";
            messages += "CONFIG_INFO:Opened Configuration successfully.\n";
        }// end try
        catch ( EOFException eofException )
        {
            // A file holding no record ends up here and cfgRecord keeps its current values.
            messages += "CONFIG_INFO:No more records in file.\n";
            closeFile();
        } // end catch
        catch ( ClassNotFoundException cnfex )
        {
            messages  += "CONFIG_ERROR:Unable to open object.\n";
            closeFile();
        } // end catch
        catch ( IOException ioex )
        {
            messages += "CONFIG_ERROR:Error during reading file ["+configFile+"].\n";
            closeFile();
        } // end catch
        catch ( NullPointerException nulle )
        {
        } // end catch
    }
    
    
}
