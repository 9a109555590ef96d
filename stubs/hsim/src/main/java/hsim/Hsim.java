// Stand-in for HSIM, the spatial stochastic simulator that VelmeVio's "Run Hsim Launcher" starts:
// not the real simulator, see the README. It reads the model file that calviLia.HsimFileBuilder
// writes and prints what it read; it simulates nothing.
package hsim;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Hsim {

    public static void main(String[] args) {
        String file = args.length > 0 ? args[0] : "(none)";
        int lineNumber = 0;
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            System.out.println("HSIM stand-in: model " + file);
            String line;
            while ((line = in.readLine()) != null) {
                lineNumber++;
                String[] f = line.trim().split("\\s+");
                if (f[0].equals("geometry")) {
                    System.out.println("cell geometry: height " + number(f[2]) + ", width " + number(f[4]));
                } else if (f[0].equals("molecule")) {
                    System.out.println("molecule " + f[1] + ": initial quantity " + number(f[2]));
                } else if (f[0].equals("reaction")) {
                    System.out.println("reaction " + f[1] + ": modifier " + f[3] + ", kcat probability " + number(f[5]));
                } else if (f[0].equals("substrate")) {
                    System.out.println("  substrate " + f[1] + ": pf " + number(f[3]) + ", pr " + number(f[5]));
                } else if (f[0].equals("product")) {
                    System.out.println("  product " + f[1]);
                } else {
                    throw new IllegalArgumentException("unknown element " + f[0]);
                }
            }
            in.close();
            if (lineNumber == 0) {
                throw new IllegalArgumentException("empty model");
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("HSIM stand-in: cannot read the model " + file + " (line " + lineNumber + "): " + e);
            System.exit(1);
        }
    }

    private static float number(String text) {
        return Float.parseFloat(text);
    }
}
