/*
 * Turns five integer choice codes into strings held in public fields, all set once by the
 * constructor. Localization, diffusion and detection become fragments that start with a quoted
 * value and end with a closing parenthesis, some chaining further OR tests on the same column.
 * Function becomes a bare word and the EC code a single digit. Any unlisted code falls to a
 * default: "NULL" for the text fields and "0" for the EC class.
 */
package velmevio.dbrelation;

import javax.swing.JFrame;

/**
 * This class (a JFrame) links a molecule search to the correct
 * constraints, translated from the mnemonic codes of the user's choices.
 */
public class MoleculeConstraints extends JFrame
{

    /**
     * The constructor MoleculeConstraints.
     *
     * @param mnemoLoc
     * @param mnemoDif
     * @param mnemoDet
     * @param mnemoFunc
     * @param mnemoEC
     */
    public MoleculeConstraints(int mnemoLoc, int mnemoDif, int mnemoDet, int mnemoFunc, int mnemoEC)
    {
        //the switch functions allow to affect the correct value to each parameter
        switch (mnemoLoc)
        {
            case 6:
                localization = "'membrane')";
                break;

            case 7:
                localization = "'transmembrane')";
                break;

            case 8:
                // Code 8 matches either side of the membrane by adding a second OR test on
                // rmLocalization.
                localization = "'inside' OR rmLocalization='outside')";
                break;

            case 9:

                localization = "'inside')";
                break;

            case 10:
                localization = "'outside')";
                break;
            default:
                // Localization has no field initializer, so this default is what keeps it non-null
                // for unknown codes.
                localization = "NULL";

        }
        switch (mnemoDif)
        {
            case 11:
                // Code 11 accepts "yes" or any of the four transport modes; codes 14 and 17 are
                // the active and passive subsets, and 15, 16, 18 and 19 are single modes. Code 13
                // is not listed and lands on the default.
                diffusion = "'yes'OR rmDiffusion='active_via_transporter' OR rmDiffusion='by_cargo' OR rmDiffusion='passive_without_channel' OR rmDiffusion='passive_via_channel')";
                break;
            case 12:
                diffusion = "'no')";
                break;
            case 14:
                diffusion = "'active_via_transporter' OR rmDiffusion='by_cargo')";
                break;
            case 15:
                diffusion = "'active_via_transporter')";
                break;
            case 16:
                diffusion = "'by_cargo')";
                break;
            case 17:
                diffusion = "'passive_without_channel' OR rmDiffusion='passive_via_channel')";
                break;
            case 18:
                diffusion = "'passive_without_channel')";
                break;
            case 19:
                diffusion = "'passive_via_channel')";
                break;
            default:
                // Field initializers run before this body, so this default replaces "unknown";
                // diffusion never keeps that value after construction.
                diffusion = "NULL";

        }
        switch (mnemoDet)
        {
            case 21:
                detection = "'fluorescent')";
                break;
            case 22:
                detection = "'chromogenic')";
                break;
            case 23:
                detection = "'other')";
                break;
            default:
                detection = "NULL";
        }
        switch (mnemoFunc)
        {
            // Unlike the fragments above, these values carry no quotes or closing parenthesis.
            case 115:
                proteinFunction = "enzyme";
                break;
            case 116:
                proteinFunction = "binding";
                break;
            default:
                proteinFunction = "NULL";
        }
        switch (mnemoEC)
        {
            // Codes 117 to 122 give EC classes 1 to 6, the code minus 116; for example 119 gives
            // "3".
            case 117:
                ecNumber = "1";
                break;
            case 118:
                ecNumber = "2";
                break;
            case 119:
                ecNumber = "3";
                break;
            case 120:
                ecNumber = "4";
                break;
            case 121:
                ecNumber = "5";
                break;
            case 122:
                ecNumber = "6";
                break;
            default:
                ecNumber = "0";
        }

    }

    /**
     * Localization.
     */
    public String localization;

    /**
     * Diffusion.
     */
    public String diffusion = "unknown";

    /**
     * Detection.
     */
    public String detection = "NULL";

    /**
     * Protein function.
     */
    public String proteinFunction = "";

    /**
     * EC number.
     */
    public String ecNumber = "0";

}
