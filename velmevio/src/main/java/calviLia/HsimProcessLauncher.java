package calviLia;

import lanmeRo.HsimUI;
import velmevio.dbrelation.DBProcessLauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;

/**
 * HsimProcessLauncher launches the HSIM simulator on the file written by
 * HsimFileBuilder, and shows the user what HSIM answered.
 */
public class HsimProcessLauncher {

	// Constructeur
	
	public HsimProcessLauncher(HsimUI ui) {
		// With no matching OS the command stays empty, exec throws, and the catch turns that into
		// an error dialog.
		String cmd = "";
		if (DBProcessLauncher.isWindows()) {
			cmd = "plugin\\VelmeVio\\dist\\Hsim.exe " + HsimFileBuilder.FILE_NAME;
		} else if (DBProcessLauncher.isMac() || DBProcessLauncher.isUnix()) {
			cmd = "java -jar plugin/VelmeVio/dist/Hsim.jar " + HsimFileBuilder.FILE_NAME;
		}
		try {
			Process proc = Runtime.getRuntime().exec(cmd);
			//the error stream is read beside the output, so that neither fills up and blocks HSIM
			FutureTask<String> error = new FutureTask<>(() -> read(new BufferedReader(new InputStreamReader(proc.getErrorStream()))));
			new Thread(error).start();
			// Reads HSIM's output to its end on the calling thread, so the caller waits until HSIM
			// closes the stream.
			String answer = read(new BufferedReader(new InputStreamReader(proc.getInputStream())));
			if (proc.waitFor() == 0) {
				JOptionPane.showMessageDialog(ui, answer, "HSIM", JOptionPane.INFORMATION_MESSAGE);
			} else {
				// error.get() waits for the error reader, so the message holds all of both
				// streams.
				JOptionPane.showMessageDialog(ui, "HSIM failed:\n" + answer + error.get(), "HSIM", JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(ui, "HSIM could not be started (" + cmd + "): " + ex, "HSIM", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
	// Methods
	
	private String read(BufferedReader in) throws IOException {
		// Returns every line followed by "\n", or "" for an empty stream, and closes the reader.
		String text = "";
		String line;
		while ((line = in.readLine()) != null) {
			text += line + "\n";
		}
		in.close();
		return text;
	}

}
