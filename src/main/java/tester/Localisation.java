package tester;

public class Localisation {
	public enum LANG { FRA, ANG, ESP, ITA, POR, GER, LAT, RUS, POL, HUN, UKR, TUR, ROM, SUE, NOR, FIN, DEN, HOL, GRK, CZC, BUL };
	public static LANG langage = LANG.FRA;

	/**
	 * Numbers follow the enum order, from FRA at 0 to BUL at 20; any other value leaves langage
	 * unchanged.
	 */
	public static void set_language(int lang) {
		switch (lang) {
		case 0:
			langage = LANG.FRA;
			break;
		case 1:
			langage = LANG.ANG;
			break;
		case 2:
			langage = LANG.ESP;
			break;
		case 3:
			langage = LANG.ITA;
			break;
		case 4:
			langage = LANG.POR;
			break;
		case 5:
			langage = LANG.GER;
			break;
		case 6:
			langage = LANG.LAT;
			break;
		case 7:
			langage = LANG.RUS;
			break;
		case 8:
			langage = LANG.POL;
			break;
		case 9:
			langage = LANG.HUN;
			break;
		case 10:
			langage = LANG.UKR;
			break;
		case 11:
			langage = LANG.TUR;
			break;
		case 12:
			langage = LANG.ROM;
			break;
		case 13:
			langage = LANG.SUE;
			break;
		case 14:
			langage = LANG.NOR;
			break;
		case 15:
			langage = LANG.FIN;
			break;
		case 16:
			langage = LANG.DEN;
			break;
		case 17:
			langage = LANG.HOL;
			break;
		case 18:
			langage = LANG.GRK;
			break;
		case 19:
			langage = LANG.CZC;
			break;
		case 20:
			// bulgarian
			langage = LANG.BUL;
			break;
		}
	}

		/**
		 * The word array is ordered ANG, ESP, ITA, POR, GER, LAT, then FRA at 6, then RUS through
		 * BUL at 7 to 20, which is not the enum order. Indices wrap with % word.length, so a
		 * 7-entry array read under RUS returns word[0], and an empty array throws
		 * ArithmeticException.
		 */
		private static String loc_switch(String[] word) {
		String localisation = "";

		switch (langage) {
		// anglais
		case ANG:
			localisation = word[0 % word.length];
			break;
		// espagnol
		case ESP:
			localisation = word[1 % word.length];
			break;
		// italien
		case ITA:
			localisation = word[2 % word.length];
			break;
		// portugais
		case POR:
			localisation = word[3 % word.length];
			break;
		// allemand
		case GER:
			localisation = word[4 % word.length];
			break;
		// latin
		case LAT:
			localisation = word[5 % word.length];
			break;
		// russe
		case RUS:
			localisation = word[7 % word.length];
			break;
		// polonais
		case POL:
			localisation = word[8 % word.length];
			break;
		// hongrois
		case HUN:
			localisation = word[9 % word.length];
			break;
		// ukrainien
		case UKR:
			localisation = word[10 % word.length];
			break;
		// turc
		case TUR:
			localisation = word[11 % word.length];
			break;
		// roumain
		case ROM:
			localisation = word[12 % word.length];
			break;
		// suedois
		case SUE:
			localisation = word[13 % word.length];
			break;
		// norvegien
		case NOR:
			localisation = word[14 % word.length];
			break;
		// finlandais
		case FIN:
			localisation = word[15 % word.length];
			break;
		// danois
		case DEN:
			localisation = word[16 % word.length];
			break;
		// neerlandais
		case HOL:
			localisation = word[17 % word.length];
			break;
		// grec
		case GRK:
			localisation = word[18 % word.length];
			break;
		// tcheque
		case CZC:
			localisation = word[19 % word.length];
			break;
		// bulgare
		case BUL:
			localisation = word[20 % word.length];
			break;
		// français (par défaut)
		default:
			// Only FRA reaches here, so French sits at index 6, between Latin and Russian.
			localisation = word[6 % word.length];
		}

		return (localisation);
	}

}
