/*
 * Turns a fixed set of text keys into display strings in one of 21 languages, chosen by a single
 * static setting. set_language turns a number into a LANG constant and stores it in langage.
 * get_localisation compares the key against each known key in turn, ignoring case. For the key
 * that matches, it hands a 21-entry array to loc_switch, which picks the entry for the current
 * langage. An unknown key is returned unchanged after a console message, and lookups made before
 * any set_language call use French.
 */
package tester;

/**
 * All members are static, so the class holds one language setting for the whole program and is
 * used without creating instances.
 */
public class Localisation {
	/**
	 * Declaration order gives the ordinals, and set_language maps 0 to 20 in this same order, so
	 * FRA is 0 and BUL is 20. The translation arrays use a different order: English is slot 0 and
	 * French is slot 6, as loc_switch shows.
	 */
	public enum LANG { FRA, ANG, ESP, ITA, POR, GER, LAT, RUS, POL, HUN, UKR, TUR, ROM, SUE, NOR, FIN, DEN, HOL, GRK, CZC, BUL };
	/**
	 * Starts as French, so a lookup made before any set_language call returns the slot-6 entry.
	 * Every get_localisation call reads this one static value, so changing it changes the text of
	 * all later lookups.
	 */
	public static LANG langage = LANG.FRA;

	/**
	 * Maps a numeric choice to a language constant. The numbers follow the enum order, not the
	 * array slot order. For example, set_language(1) stores ANG, which loc_switch reads as slot 0,
	 * while set_language(0) stores FRA, which it reads as slot 6.
	 */
	public static void set_language(int lang) {
		// There is no default branch. A number outside 0 to 20, such as -1 or 21, matches no case
		// and leaves the current language unchanged, without any error.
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
		// Input 6 gives LAT, whose array slot is 5. From input 7 (RUS) upward, the input number
		// and the array slot are the same.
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
		// This is the highest accepted number. It selects BUL, which reads the last slot, index
		// 20, of a 21-entry array.
		case 20:
			// bulgarian
			langage = LANG.BUL;
			break;
		}
	}

		/**
		 * Picks the entry for the current language from one translation array. Slot order is ANG
		 * 0, ESP 1, ITA 2, POR 3, GER 4, LAT 5, FRA 6, then RUS 7 through BUL 20. Each index is
		 * reduced modulo the array length, so a shorter array wraps around instead of going out of
		 * bounds: with 3 entries, RUS asks for 7 % 3 = 1. An empty array makes the modulo divide
		 * by zero and throws ArithmeticException; a null array throws NullPointerException.
		 */
		private static String loc_switch(String[] word) {
		// This is only a placeholder: every branch below, default included, overwrites it before
		// the return.
		String localisation = "";

		// Reads the value langage holds at call time. The result therefore depends on the last
		// set_language call or direct assignment, not on anything passed in.
		switch (langage) {
		// anglais
		case ANG:
			// With 21 entries, 0 % 21 is 0, so English reads the first entry. English always takes
			// index 0, even from a one-entry array.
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
			// Slot 6 is skipped among the explicit cases because French takes it through the
			// default branch. Russian starts the run at 7, and from there each language's slot
			// equals its set_language number.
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
			// With 21 entries, 20 % 21 = 20, the last slot. An array of only 20 entries would wrap
			// this to 0, and Bulgarian would show the English text.
			localisation = word[20 % word.length];
			break;
		// français (par défaut)
		default:
			// Reached for FRA, which has no case of its own, and for any LANG constant that lacks
			// a case; such a constant would show the slot-6 French text. With 21 entries, 6 % 21
			// stays 6.
			localisation = word[6 % word.length];
		}

		// The result is never null unless the chosen array entry itself is null.
		return (localisation);
	}

    
    /**
     * Looks up a key by comparing it with each known key in turn, ignoring case, and passes the
     * matching key's translations to loc_switch. The tests are separate ifs, not else-if, so all
     * of them run on every call, even after a match. If two tests ever matched the same input, the
     * later one would set the result. A null key throws NullPointerException at the first
     * comparison. Keys are compared as whole strings, so "Effects" never matches "Special
     * Effects".
     */
    public static String get_localisation (String key) {
        // Starting from the key itself means an unknown key comes back unchanged, so the caller
        // still gets text to show. For example, get_localisation("Foo") returns "Foo".
        String localisation = key;
        // Tracks whether any test matched, because comparing the result with the key cannot tell.
        // For a matched key such as "Audio" under English, the translation equals the key.
        boolean found = false;
        
        // Returns a name with a language suffix rather than display text. ANG (slot 0) gets
        // "roc_logo_en", LAT (slot 5) gets "roc_logo_la", and every other language gets
        // "roc_logo_fr". For instance, set_language(6) stores LAT, so the result is "roc_logo_la".
        if (key.equalsIgnoreCase("roc_logo")) {
            found = true;
            localisation = loc_switch(new String[]
                {"roc_logo_en"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_la"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
                ,"roc_logo_fr"
            });
        }
        // Matching ignores case, so "play" and "PLAY" land here too. Trace: set_language(5) stores
        // GER, loc_switch picks slot 4, and the result is "Spielen". With the initial FRA setting,
        // the result is "Jouer" from slot 6.
        if (key.equalsIgnoreCase("Play")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Play"
                ,"Jugar"
                ,"Giocare"
                ,"Jogar"
                ,"Spielen"
                ,"Ludum"
                ,"Jouer"
                ,"Играть"
                ,"Grać"
                ,"Játék"
                ,"Грати"
                ,"Oyun"
                ,"Joaca"
                ,"Spela"
                ,"Spille"
                ,"Pelata"
                ,"Spille"
                ,"Spelen"
                ,"Παίζω"
                ,"Hrát si"
                ,"Играя"
            });
        }
        // Slots 0, 1, 3 and 12 all hold "Tutorial". Identical text in several slots is fine
        // because selection is purely by position. Under ITA, set via set_language(3), slot 2
        // gives "Lezione".
        if (key.equalsIgnoreCase("Tutorial")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Tutorial"
                ,"Tutorial"
                ,"Lezione"
                ,"Tutorial"
                ,"Lernprogramm"
                ,"Doceo"
                ,"Tutoriel"
                ,"Руководство"
                ,"Seminarium"
                ,"Oktatói"
                ,"Підручник"
                ,"Eğitimi"
                ,"Tutorial"
                ,"Handledning"
                ,"Opplæringen"
                ,"Oppitunti"
                ,"Selvstudiet"
                ,"Zelfstudie"
                ,"Φροντιστήριο"
                ,"Cvičení"
                ,"Hастойнически"
            });
        }
        // Slot 0, Latin slot 5 and French slot 6 all return "Options", the key itself. For those
        // languages the output alone cannot show whether the key was found; the found flag covers
        // that.
        if (key.equalsIgnoreCase("Options")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Options"
                ,"Opciones"
                ,"Opzioni"
                ,"Opções"
                ,"Optionen"
                ,"Options"
                ,"Options"
                ,"Опции"
                ,"Opcje"
                ,"Lehetőségek"
                ,"Параметри"
                ,"Seçenekler"
                ,"Opțiuni"
                ,"Alternativ"
                ,"Alternativer"
                ,"Vaihtoehdot"
                ,"Muligheder"
                ,"Opties"
                ,"Επιλογές"
                ,"Možnosti"
                ,"Настроики"
            });
        }
        // Because langage starts as FRA, calling this before any set_language call returns
        // "Quitter" from slot 6. After set_language(1), slot 0 gives "Exit".
        if (key.equalsIgnoreCase("Exit")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Exit"
                ,"Dejar"
                ,"Lasciare"
                ,"Deixar"
                ,"Ausgang"
                ,"Relinquo"
                ,"Quitter"
                ,"Выход"
                ,"Wyjście"
                ,"Kijárat"
                ,"ВХІД"
                ,"Çıkış"
                ,"Ieșire"
                ,"Lämna"
                ,"Reise"
                ,"Jättää"
                ,"Forlade"
                ,"Vertrekken"
                ,"Άδεια"
                ,"Zanechat"
                ,"Изход"
            });
        }
        // Slot 7 (RUS) and slot 20 (BUL) hold the same text, "Игра". Spanish, set via
        // set_language(2), reads slot 1 and gets "Juego".
        if (key.equalsIgnoreCase("Game")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Game"
                ,"Juego"
                ,"Gioco"
                ,"Jogo"
                ,"Spiel"
                ,"Ludum"
                ,"Jeu"
                ,"Игра"
                ,"Gra"
                ,"Játszma"
                ,"Гра"
                ,"Oyun"
                ,"Joc"
                ,"Spel"
                ,"Spill"
                ,"Peli"
                ,"Spil"
                ,"Spel"
                ,"Παιχνίδι"
                ,"Hra"
                ,"Игра"
            });
        }
        // Latin, set via set_language(6), reads slot 5 and returns "Compage". Polish, set via
        // set_language(8), reads slot 8 and returns "Grafika", the same text as slots 9 and 19.
        if (key.equalsIgnoreCase("Graphics")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Graphics"
                ,"Gráficos"
                ,"Grafica"
                ,"Gráficos"
                ,"Grafik"
                ,"Compage"
                ,"Graphiques"
                ,"Графика"
                ,"Grafika"
                ,"Grafika"
                ,"Графіка"
                ,"Grafik"
                ,"Grafică"
                ,"Grafik"
                ,"Grafikk"
                ,"Grafiikka"
                ,"Grafik"
                ,"Grafiek"
                ,"Γραφικών"
                ,"Grafika"
                ,"Hомограми"
            });
        }
        // Under HUN, set via set_language(9), slot 9 gives "Hang", and under TUR slot 11 gives
        // "Ses". The Voice block returns the same words for those two languages, so a returned
        // string cannot always be traced back to a single key.
        if (key.equalsIgnoreCase("Audio")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Audio"
                ,"Audio"
                ,"Audio"
                ,"Audio"
                ,"Audio"
                ,"Audio"
                ,"Audio"
                ,"Aудио"
                ,"Audio"
                ,"Hang"
                ,"Аудіо"
                ,"Ses"
                ,"Audio"
                ,"Audio"
                ,"Lyd"
                ,"Audio"
                ,"Lyd"
                ,"Audio"
                ,"Ήχου"
                ,"Audio"
                ,"Звуков"
            });
        }
        // The key holds exactly one space. "Special  Effects" with two spaces, or
        // "special_effects", will not match and falls through to the unknown-key path. DEN, set
        // via set_language(16), gets slot 16, "Særlige effekter".
        if (key.equalsIgnoreCase("Special Effects")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Special Effects"
                ,"Efectos especiales"
                ,"Effetti speciali"
                ,"Efeitos especiais"
                ,"Spezialeffekte"
                ,"Specialis effectus"
                ,"Effets spéciaux"
                ,"Специальные эффекты"
                ,"Efekty specjalne"
                ,"Különleges hatások"
                ,"Спецефекти"
                ,"Özel efektler"
                ,"Efecte speciale"
                ,"Särskilda effekter"
                ,"Spesielle effekter"
                ,"Erityiset vaikutukset"
                ,"Særlige effekter"
                ,"Speciale effecten"
                ,"Ειδικά εφέ"
                ,"Speciální efekty"
                ,"Специални ефекти"
            });
        }
        // set_language(16) stores DEN, and slot 16 gives "Nøglebinding". The Norwegian entry two
        // slots earlier, "Nøkkelbinding", looks almost the same. An entry inserted or removed
        // anywhere in the array shifts every later language onto the wrong text.
        if (key.equalsIgnoreCase("Key Binding")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Key Binding"
                ,"Clave de enlace"
                ,"Legatura chiave"
                ,"Ligação de chaves"
                ,"Schlüsselbindung"
                ,"Claves consociatio"
                ,"Liaison de clés"
                ,"Ключевое связывание"
                ,"Wiązanie klucza"
                ,"Kulcskötés"
                ,"Ключове зобов'язання"
                ,"Anahtar bağlama"
                ,"Legarea cheie"
                ,"Viktigt bindande"
                ,"Nøkkelbinding"
                ,"Avain sitova"
                ,"Nøglebinding"
                ,"Sleutelbinding"
                ,"Σύνδεση κλειδιού"
                ,"Klíčová vazba"
                ,"Ключови обвързване"
            });
        }
        // From RUS onward the set_language number equals the slot, so set_language(7) reads slot 7
        // and returns "Назад".
        if (key.equalsIgnoreCase("Back")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Back"
                ,"Regreso"
                ,"Ritorno"
                ,"Retorno"
                ,"Zurückgeben"
                ,"Reditus"
                ,"Retour"
                ,"Назад"
                ,"Powrót"
                ,"Visszatérés"
                ,"Повернення"
                ,"Dönüş"
                ,"Întoarcere"
                ,"Avkastning"
                ,"Retur"
                ,"Paluu"
                ,"Afkast"
                ,"Terugkeer"
                ,"Απόδοση"
                ,"Zpáteční"
                ,"връщане"
            });
        }
        // An entry can hold several words and is returned as one string. FIN, set via
        // set_language(15), returns "Asettaa uudelleen" from slot 15.
        if (key.equalsIgnoreCase("Reset")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Reset"
                ,"Reajustar"
                ,"Reimpostare"
                ,"Restabelecer"
                ,"Rücksetzen"
                ,"Rursus"
                ,"Réinitialiser"
                ,"Сброс"
                ,"Nastawić"
                ,"Visszaállítás"
                ,"Скинути"
                ,"Sıfırlamak"
                ,"Restabili"
                ,"Återställ"
                ,"Tilbakestille"
                ,"Asettaa uudelleen"
                ,"Nulstille"
                ,"Opnieuw zetten"
                ,"Επαναφορά"
                ,"Resetovat"
                ,"Нулиране"
            });
        }
        // GER's slot 4 holds "Master", the same as the key and slot 0, so German and English give
        // the same result here.
        if (key.equalsIgnoreCase("Master")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Master"
                ,"Maestro"
                ,"Principale"
                ,"Mestre"
                ,"Master"
                ,"Dominus"
                ,"Maître"
                ,"Мастер"
                ,"Mistrz"
                ,"Fő"
                ,"Магістр"
                ,"Usta"
                ,"Maestru"
                ,"Mästare"
                ,"Herre"
                ,"Isäntä"
                ,"Mester"
                ,"Meester"
                ,"Κύριος"
                ,"Mistr"
                ,"майстор"
            });
        }
        // Shares words with Audio for two languages: slot 9 (HUN) is "Hang" and slot 11 (TUR) is
        // "Ses" in both arrays. Portuguese, set via set_language(4), reads slot 3 and gets "Voz",
        // the same text as Spanish slot 1.
        if (key.equalsIgnoreCase("Voice")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Voice"
                ,"Voz"
                ,"Voce"
                ,"Voz"
                ,"Stimme"
                ,"Vox"
                ,"Voix"
                ,"Rолос"
                ,"Głos"
                ,"Hang"
                ,"Голос"
                ,"Ses"
                ,"Voce"
                ,"Röst"
                ,"Stemme"
                ,"Ääni"
                ,"Stemme"
                ,"Stem"
                ,"Φωνή"
                ,"Hlas"
                ,"Глас"
            });
        }
        // GRK is both set_language(18) and slot 18, giving "Μουσική". Slots 4, 13 and 16 all hold
        // "Musik".
        if (key.equalsIgnoreCase("Music")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Music"
                ,"Música"
                ,"Musica"
                ,"Música"
                ,"Musik"
                ,"Musicorum"
                ,"Musique"
                ,"Музыка"
                ,"Muzyka"
                ,"Zene"
                ,"Музика"
                ,"Müzik"
                ,"Muzică"
                ,"Musik"
                ,"Musikk"
                ,"Musiikki"
                ,"Musik"
                ,"Muziek"
                ,"Μουσική"
                ,"Hudba"
                ,"Mузика"
            });
        }
        // Separate from the "Special Effects" key. equalsIgnoreCase compares whole strings, so
        // "Effects" never reaches that block and "Special Effects" never reaches this one. Czech,
        // slot 19, gives "Účinky".
        if (key.equalsIgnoreCase("Effects")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Effects"
                ,"Efectos"
                ,"Effetti"
                ,"Efeitos"
                ,"Auswirkungen"
                ,"Effectus"
                ,"Effets"
                ,"Последствия"
                ,"Ruchomości"
                ,"Hatások"
                ,"Ефекти"
                ,"Etkileri"
                ,"Efecte"
                ,"Effekter"
                ,"Effekter"
                ,"Tehosteet"
                ,"Effekter"
                ,"Effecten"
                ,"Αποτελέσματα"
                ,"Účinky"
                ,"Bещи"
            });
        }
        // Latin's slot 5 is the three-word "Ex alia parte". Romanian, slot 12, returns "Contrast",
        // equal to the key.
        if (key.equalsIgnoreCase("Contrast")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Contrast"
                ,"Contraste"
                ,"Contrasto"
                ,"Contraste"
                ,"Kontrast"
                ,"Ex alia parte"
                ,"Contraste"
                ,"Kонтрастировать"
                ,"Kontrast"
                ,"Kontraszt"
                ,"Контрастність"
                ,"Kontrast"
                ,"Contrast"
                ,"Contrast"
                ,"Kontrast"
                ,"Kontrasti"
                ,"Kontrast"
                ,"Contrast"
                ,"Aντίθεση"
                ,"Kontrastovat"
                ,"Kонтраст"
            });
        }
        // Slots 1 and 2 (ESP and ITA) both hold "Cielo", and slots 3 and 6 both hold "Ciel". Under
        // the initial FRA setting the result is "Ciel".
        if (key.equalsIgnoreCase("Skybox")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Skybox"
                ,"Cielo"
                ,"Cielo"
                ,"Ciel"
                ,"Himmel"
                ,"Coelum"
                ,"Ciel"
                ,"Небо"
                ,"Niebo"
                ,"Ég"
                ,"Небо"
                ,"Gökyüzü"
                ,"Cer"
                ,"Himlen"
                ,"Himmelen"
                ,"Taivas"
                ,"Himlen"
                ,"Hemel"
                ,"Oυρανός"
                ,"Nebe"
                ,"Hебе"
            });
        }
        // The key is an identifier, not display text: slot 0 is "Particles". An English caller
        // sees "special_particle" only when the key goes unmatched. For example, "special
        // particle" with a space prints the unknown-key line and returns that input unchanged.
        if (key.equalsIgnoreCase("special_particle")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Particles"
                ,"Partículas"
                ,"Particelle"
                ,"Partículas"
                ,"Partikel"
                ,"Particulas"
                ,"Particules"
                ,"Частицы"
                ,"Cząstki"
                ,"Részecskéket"
                ,"Частинки"
                ,"Parçacıklar"
                ,"Particule"
                ,"Partiklar"
                ,"Partikler"
                ,"Hiukkasia"
                ,"Partikler"
                ,"Deeltjes"
                ,"Σωματίδια"
                ,"Částice"
                ,"Частици"
            });
        }
        // Slot 0 reads "Polishing", not the key. Under POL, set via set_language(8), slot 8 gives
        // "Polerowanie".
        if (key.equalsIgnoreCase("special_blur")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Polishing"
                ,"Pulido"
                ,"Lucidatura"
                ,"Polimento"
                ,"Polieren"
                ,"Usti Polituraa Detritis"
                ,"Polissage"
                ,"Полировка"
                ,"Polerowanie"
                ,"Polírozás"
                ,"Полірування"
                ,"Parlatma"
                ,"Poleiala"
                ,"Putsning"
                ,"Polering"
                ,"Kiillotus"
                ,"Polering"
                ,"Polijsten"
                ,"Στίλβωμα"
                ,"Leštění"
                ,"Частици"
            });
        }
        // The case of the output comes from the array, not the key. get_localisation("ENABLED")
        // under ANG returns the lowercase "enabled" from slot 0, and under FRA returns "actif"
        // from slot 6.
        if (key.equalsIgnoreCase("Enabled")) {
            found = true;
            localisation = loc_switch(new String[]
                {"enabled"
                ,"bienes"
                ,"beni"
                ,"ativos"
                ,"aktiva"
                ,"vitae"
                ,"actif"
                ,"включен"
                ,"włączony"
                ,"engedélyezve"
                ,"включений"
                ,"etkin"
                ,"activat"
                ,"tillgångar"
                ,"eiendeler"
                ,"varat"
                ,"aktiver"
                ,"activa"
                ,"ενεργοποιημένη"
                ,"povoleno"
                ,"активиран"
            });
        }
        // Under the default FRA setting the result is "inactif" from slot 6. Under GER, set via
        // set_language(5), it is "inaktiv" from slot 4.
        if (key.equalsIgnoreCase("Disabled")) {
            found = true;
            localisation = loc_switch(new String[]
                {"disabled"
                ,"inactivo"
                ,"inattivo"
                ,"inativo"
                ,"inaktiv"
                ,"mortem"
                ,"inactif"
                ,"отключен"
                ,"niepełnosprawny"
                ,"tiltva"
                ,"вимкнено"
                ,"engelli"
                ,"inactiv"
                ,"inaktiverad"
                ,"deaktivert"
                ,"vammaiset"
                ,"handicappet"
                ,"invalide"
                ,"ανάγκος"
                ,"zakázáno"
                ,"неактивен"
            });
        }
        // Entries may contain a colon and a space, as in Spanish slot 1, "Mover: superior". Each
        // entry is returned whole, with nothing split or trimmed.
        if (key.equalsIgnoreCase("Move Up")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Move Up"
                ,"Mover: superior"
                ,"Muoversi: superiore"
                ,"Mudança: topo"
                ,"Umzug: top"
                ,"Motus: summitatem"
                ,"Bouger: haut"
                ,"Переместить вверх"
                ,"Podnieść"
                ,"Feljebb"
                ,"Рухатися вгору"
                ,"Hareket: yukarı"
                ,"Mișcare: sus"
                ,"Flyttning: topp"
                ,"Flytte: topp"
                ,"Liikkua: ylin"
                ,"Flytte: top"
                ,"Verhuizing: top"
                ,"Κίνηση: πάνω"
                ,"Pohyb: nahoru"
                ,"Ход: нагоре"
            });
        }
        // POL is both set_language(8) and slot 8, returning "Przesuń Lewo". Slot 6, for the
        // default French, gives "Bouger: gauche".
        if (key.equalsIgnoreCase("Move Left")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Move Left"
                ,"Mover: izquierda"
                ,"Muoversi: sinistra"
                ,"Mudança: esquerda"
                ,"Umzug: links"
                ,"Motus: reliquit"
                ,"Bouger: gauche"
                ,"Двигай влево"
                ,"Przesuń Lewo"
                ,"Menj balra"
                ,"Рухати ліворуч"
                ,"Hareket: Ayrıldı"
                ,"Mișcare: Stânga"
                ,"Flyttning: Vänster"
                ,"Flytte: Venstre"
                ,"Liikkua: Vasen"
                ,"Flytte: Venstre"
                ,"Verhuizing: Links"
                ,"Κίνηση: αριστερά"
                ,"Pohyb: vlevo"
                ,"Ход: оставен"
            });
        }
        // NOR, set via set_language(14), reads slot 14 and returns "Flytte: Høyre". The Danish
        // slot 16, "Flytte: Højre", differs by one letter, so the two entries are easy to confuse
        // when editing; count positions instead.
        if (key.equalsIgnoreCase("Move Right")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Move Right"
                ,"Mover: derecha"
                ,"Muoversi: destra"
                ,"Mudança: direito"
                ,"Umzug: recht"
                ,"Motus: iustum"
                ,"Bouger: droite"
                ,"Двигаться вправо"
                ,"Przesuń Dobrze"
                ,"Mozdulj jobbra"
                ,"Перемістити праворуч"
                ,"Hareket: Sağ"
                ,"Mișcare: Dreapta"
                ,"Flyttning: Höger"
                ,"Flytte: Høyre"
                ,"Liikkua: Oikea"
                ,"Flytte: Højre"
                ,"Verhuizing: Rechts"
                ,"Κίνηση: σωστά"
                ,"Pohyb: vpravo"
                ,"Ход: прав"
            });
        }
        // TUR reads slot 11, giving "Hareket: Aşağı". Non-ASCII characters are ordinary Java
        // string content and are returned unchanged.
        if (key.equalsIgnoreCase("Move Down")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Move Down"
                ,"Mover: abajo"
                ,"Muoversi: giù"
                ,"Mudança: baixa"
                ,"Umzug: nieder"
                ,"Motus: descendit"
                ,"Bouger: bas"
                ,"Переместить вниз"
                ,"Padnij"
                ,"Lépjen le"
                ,"Рухатися вниз"
                ,"Hareket: Aşağı"
                ,"Mișcare: Jos"
                ,"Flyttning: Låg"
                ,"Flytte: Lav"
                ,"Liikkua: Alhainen"
                ,"Flytte: Lav"
                ,"Verhuizing: Laag"
                ,"Κίνηση: κάτω"
                ,"Pohyb: dolů"
                ,"Ход: надолу"
            });
        }
        // CZC, set via set_language(19), returns "Energie" from slot 19. SUE, slot 13, returns
        // "Effekt".
        if (key.equalsIgnoreCase("Boost")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Boost"
                ,"Poder"
                ,"Potere"
                ,"Poder"
                ,"Macht"
                ,"Potentia"
                ,"Pouvoir"
                ,"Мощность"
                ,"Moc"
                ,"Erő"
                ,"Влада"
                ,"Güç"
                ,"Putere"
                ,"Effekt"
                ,"Makt"
                ,"Teho"
                ,"Magt"
                ,"Kunnen"
                ,"Ισχύς"
                ,"Energie"
                ,"Mощност"
            });
        }
        // HOL, set via set_language(17), gives slot 17, "Markeer muur". Slots 14 and 16, "Mark
        // veggen" and "Mark væg", both start with the English word, so only their position tells
        // which language each belongs to.
        if (key.equalsIgnoreCase("Mark Wall")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Mark Wall"
                ,"Marcar pared"
                ,"Segna muro"
                ,"Marque parede"
                ,"Markiere Mauer"
                ,"Marcam murum"
                ,"Marquer mur"
                ,"Марк Стена"
                ,"Oznacz ścianę"
                ,"Csinálják graffitákat"
                ,"Марк Стін"
                ,"Eğik çizgi duvar"
                ,"Marcați peretele"
                ,"Markera väggen"
                ,"Mark veggen"
                ,"Merkitse seinään"
                ,"Mark væg"
                ,"Markeer muur"
                ,"Σημειώστε τοίχο"
                ,"Označte zeď"
                ,"Маркирайте стената"
            });
        }
        // SUE is set_language(13), and slot 13 gives "Byt till vänster". The key needs its single
        // space, so "SwapLeft" is unknown.
        if (key.equalsIgnoreCase("Swap Left")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Swap Left"
                ,"Intercambio: izquierda"
                ,"Scambio: sinistra"
                ,"Troca: esquerda"
                ,"Wechsel links"
                ,"Commutationem: reliquit"
                ,"Échange: gauche"
                ,"Переместить влево"
                ,"Wymiana: lewo"
                ,"Cserélje balra"
                ,"Обмін наліво"
                ,"Sola Değiştir"
                ,"Schimbați: stânga"
                ,"Byt till vänster"
                ,"Bytt til venstre"
                ,"Vaihda vasemmalle"
                ,"Byt til venstre"
                ,"Wissel naar links"
                ,"Ανταλλαγή: αριστερά"
                ,"Výměna: vlevo"
                ,"Oбмен: оставен"
            });
        }
        // ROM, set via set_language(12), reads slot 12 and returns "Schimb: corect". Slot 6 under
        // FRA gives "Échange: droite".
        if (key.equalsIgnoreCase("Swap Right")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Swap Right"
                ,"Intercambio: derecha"
                ,"Scambio: destra"
                ,"Troca: direito"
                ,"Wechsel recht"
                ,"Commutationem: iustum"
                ,"Échange: droite"
                ,"Поменять местами"
                ,"Wymiana: prawda"
                ,"Cserélje jobbra"
                ,"Обмін праворуч"
                ,"Sağa Değiştir"
                ,"Schimb: corect"
                ,"Byt höger"
                ,"Bytt til høyre"
                ,"Vaihda oikealle"
                ,"Skift til højre"
                ,"Ruil rechts"
                ,"Ανταλλαγή: δεξιά"
                ,"Výměna: vpravo"
                ,"Oбмен: прав"
            });
        }
        // Only the bare word matches here. "Difficulty: morale" and "Difficulty: power" are
        // separate keys further down with their own arrays. Slot 6 under FRA gives "Difficulté".
        if (key.equalsIgnoreCase("Difficulty")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Difficulty"
                ,"Dificultad"
                ,"Difficoltà"
                ,"Dificuldade"
                ,"Schwierigkeit"
                ,"Difficultas"
                ,"Difficulté"
                ,"трудность"
                ,"Trudność"
                ,"Nehézség"
                ,"Труднощі"
                ,"Zorluk"
                ,"Dificultate"
                ,"Svårighet"
                ,"Vanskelighet"
                ,"Vaikeus"
                ,"Vanskelighed"
                ,"Moeilijkheid"
                ,"Δυσκολία"
                ,"Obtížnost"
                ,"Затруднение"
            });
        }
        // Spanish, set via set_language(2), reads slot 1 and gets "Velocidad". Slots 13 and 16
        // both hold "Fart".
        if (key.equalsIgnoreCase("Speed")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Speed"
                ,"Velocidad"
                ,"Velocità"
                ,"Velocidade"
                ,"Geschwindigkeit"
                ,"Celeritas"
                ,"Vitesse"
                ,"Cкорость"
                ,"Prędkość"
                ,"Sebesség"
                ,"Швидкість"
                ,"Hız"
                ,"Viteză"
                ,"Fart"
                ,"Hastighet"
                ,"Nopeus"
                ,"Fart"
                ,"Snelheid"
                ,"Ταχύτητα"
                ,"Rychlost"
                ,"Cкорост"
            });
        }
        // The key and the English text differ: "Maze Size" maps to "Size" in slot 0, while RUS
        // slot 7 keeps a fuller phrase, "Размер лабиринта". A caller looking up plain "Size" gets
        // the unknown-key path.
        if (key.equalsIgnoreCase("Maze Size")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Size"
                ,"Tamaño"
                ,"Formato"
                ,"Tamaño"
                ,"Größe"
                ,"Magnitudine"
                ,"Taille"
                ,"Размер лабиринта"
                ,"Rozmiar"
                ,"Méret"
                ,"Розмір"
                ,"Boyut"
                ,"Dimensiune"
                ,"Storlek"
                ,"Størrelse"
                ,"Koko"
                ,"Størrelse"
                ,"Grootte"
                ,"Μέγεθος"
                ,"Velikost"
                ,"Pазмер"
            });
        }
        // Three similar keys are distinct strings: "Shuffle" here, the lowercase plural
        // "shuffles", and "Maze Shuffle". Only an exact match, ignoring case, selects this array.
        // GER slot 4 gives "Störung".
        if (key.equalsIgnoreCase("Shuffle")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Shuffle"
                ,"Interferencia"
                ,"Inceppamento"
                ,"Encravamento"
                ,"Störung"
                ,"Chao"
                ,"Brouillage"
                ,"Шарканье"
                ,"Zagłuszanie"
                ,"Keverés"
                ,"Перемішувати"
                ,"Sıkışma"
                ,"Amestec"
                ,"Stör"
                ,"Interferens"
                ,"Häiriö"
                ,"Interferens"
                ,"Inmenging"
                ,"Παρεμβολή"
                ,"Rušení"
                ,"Cмущения"
            });
        }
        // "NEVER" matches too, but the result keeps the array's lowercase. For example, ITA, set
        // via set_language(3), gives "mai" from slot 2.
        if (key.equalsIgnoreCase("Never")) {
            found = true;
            localisation = loc_switch(new String[]
                {"never"
                ,"nunca"
                ,"mai"
                ,"sempre"
                ,"noch nie"
                ,"semper"
                ,"jamais"
                ,"никогда"
                ,"kiedykolwiek"
                ,"soha"
                ,"ніколи"
                ,"asla"
                ,"vreodată"
                ,"någonsin"
                ,"noensinne "
                ,"koskaan"
                ,"nogensinde"
                ,"nooit"
                ,"ποτέ"
                ,"nikdy"
                ,"никога"
            });
        }
        // Slot 0 and slot 6 both hold "rare", so English and the initial French setting return the
        // same text. Latin, set via set_language(6), gets "rara" from slot 5.
        if (key.equalsIgnoreCase("Rare")) {
            found = true;
            localisation = loc_switch(new String[]
                {"rare"
                ,"raro"
                ,"raro"
                ,"raro"
                ,"selten"
                ,"rara"
                ,"rare"
                ,"редкий"
                ,"rzadki"
                ,"ritka"
                ,"рідко"
                ,"nadir"
                ,"rar"
                ,"sällsynta"
                ,"sjelden"
                ,"harvinainen"
                ,"sjældne"
                ,"zeldzaam"
                ,"σπάνιος"
                ,"vzácný"
                ,"рядък"
            });
        }
        // Slots 0, 1, 3, 4, 6, 11 to 14 and 16 all repeat "normal". Latin slot 5 gives "normalem",
        // and Finnish slot 15 gives "normaali".
        if (key.equalsIgnoreCase("Normal")) {
            found = true;
            localisation = loc_switch(new String[]
                {"normal"
                ,"normal"
                ,"normale"
                ,"normal"
                ,"normal"
                ,"normalem"
                ,"normal"
                ,"нормальный"
                ,"normalny"
                ,"normál"
                ,"нормальний"
                ,"normal"
                ,"normal"
                ,"normal"
                ,"normal"
                ,"normaali"
                ,"normal"
                ,"normaal"
                ,"κανονικός"
                ,"normální"
                ,"нормален"
            });
        }
        // RUS, set via set_language(7), returns the two-word "довольно часто" from slot 7. ROM
        // slot 12 is also several words, "de multe ori".
        if (key.equalsIgnoreCase("Often")) {
            found = true;
            localisation = loc_switch(new String[]
                {"often"
                ,"frecuentemente"
                ,"spesso"
                ,"freqüentemente"
                ,"häufig"
                ,"saepe"
                ,"souvent"
                ,"довольно часто"
                ,"często"
                ,"gyakran"
                ,"часто"
                ,"sık sık"
                ,"de multe ori"
                ,"ofta"
                ,"ofte"
                ,"usein"
                ,"tit"
                ,"vaak"
                ,"συχνά"
                ,"často"
                ,"често"
            });
        }
        // Under FRA, slot 6 gives "constant", the same as English. HUN, set via set_language(9),
        // gives "állandó".
        if (key.equalsIgnoreCase("Constant")) {
            found = true;
            localisation = loc_switch(new String[]
                {"constant"
                ,"constante"
                ,"costante"
                ,"constante"
                ,"konstante"
                ,"perpetuum"
                ,"constant"
                ,"постоянная"
                ,"stały"
                ,"állandó"
                ,"постійна"
                ,"sabit"
                ,"constant"
                ,"konstant"
                ,"konstant"
                ,"jatkuva"
                ,"konstant"
                ,"constante"
                ,"συνεχής"
                ,"konstantní"
                ,"постоянен"
            });
        }
        // The two-word key must match in full, so "very slow" reaches this block while "slow" goes
        // to the next one. GER slot 4 gives "sehr langsam".
        if (key.equalsIgnoreCase("Very Slow")) {
            found = true;
            localisation = loc_switch(new String[]
                {"very slow"
                ,"muy lento"
                ,"molto lento"
                ,"muito lento"
                ,"sehr langsam"
                ,"tardissimum"
                ,"très lent"
                ,"очень медленно"
                ,"bardzo powolny"
                ,"nagyon lassú"
                ,"дуже повільно"
                ,"çok yavaş"
                ,"foarte incet"
                ,"väldigt långsam"
                ,"veldig sakte"
                ,"hyvin hidas"
                ,"meget langsomt"
                ,"erg langzaam"
                ,"πολύ αργή"
                ,"velmi pomalý"
                ,"много бавно"
            });
        }
        // FRA returns "lent" from slot 6, and HOL, slot 17, returns "traag". Slots 1 to 3 all hold
        // "lento".
        if (key.equalsIgnoreCase("Slow")) {
            found = true;
            localisation = loc_switch(new String[]
                {"slow"
                ,"lento"
                ,"lento"
                ,"lento"
                ,"langsam"
                ,"tarda"
                ,"lent"
                ,"медленный"
                ,"powolny"
                ,"lassú"
                ,"повільний"
                ,"yavaş"
                ,"încet"
                ,"långsam"
                ,"langsom"
                ,"hidas"
                ,"langsom"
                ,"traag"
                ,"αργός"
                ,"pomalý"
                ,"бавен"
            });
        }
        // ITA and POR, slots 2 and 3, both return "rapidamente". GER, set via set_language(5),
        // reads slot 4 and returns "schnell".
        if (key.equalsIgnoreCase("Fast")) {
            found = true;
            localisation = loc_switch(new String[]
                {"fast"
                ,"rápidamente"
                ,"rapidamente"
                ,"rapidamente"
                ,"schnell"
                ,"cito"
                ,"vite"
                ,"быстро"
                ,"szybko"
                ,"gyors"
                ,"швидко"
                ,"hızlı"
                ,"rapid"
                ,"snabbt"
                ,"raskt"
                ,"nopeasti"
                ,"hurtigt"
                ,"vlug"
                ,"γρήγορα"
                ,"rychle"
                ,"бърз"
            });
        }
        // Under LAT, set via set_language(6), slot 5 gives "ipsum cito". Under the initial FRA
        // setting the result is "très vite".
        if (key.equalsIgnoreCase("Very Fast")) {
            found = true;
            localisation = loc_switch(new String[]
                {"very fast"
                ,"muy rápido"
                ,"molto rapidamente"
                ,"muito rapidamente"
                ,"sehr schnell"
                ,"ipsum cito"
                ,"très vite"
                ,"очень быстро"
                ,"bardzo szybko"
                ,"nagyon gyors"
                ,"дуже швидко"
                ,"çok hızlı"
                ,"foarte rapid"
                ,"väldigt snabbt"
                ,"veldig raskt"
                ,"hyvin nopeasti"
                ,"meget hurtigt"
                ,"heel snel"
                ,"πολύ γρήγορα"
                ,"velmi rychle"
                ,"много бързо"
            });
        }
        // POL, set via set_language(8), returns "bardzo łatwe" from slot 8. English slot 0 is
        // "very easy".
        if (key.equalsIgnoreCase("Very Easy")) {
            found = true;
            localisation = loc_switch(new String[]
                {"very easy"
                ,"muy fácil"
                ,"molto facile"
                ,"muito facil"
                ,"sehr leicht"
                ,"ipsum maxime"
                ,"très facile"
                ,"очень просто"
                ,"bardzo łatwe"
                ,"nagyon könnyű"
                ,"дуже легко"
                ,"çok kolay"
                ,"foarte usor"
                ,"väldigt lätt"
                ,"veldig enkelt"
                ,"erittäin helppoa"
                ,"meget let"
                ,"heel gemakkelijk"
                ,"πολύ εύκολο"
                ,"velmi snadné"
                ,"много лесно"
            });
        }
        // Slots 2 and 6 both hold "facile", and RUS slot 7 and UKR slot 10 both hold "легко".
        // German slot 4 gives "leicht".
        if (key.equalsIgnoreCase("Easy")) {
            found = true;
            localisation = loc_switch(new String[]
                {"easy"
                ,"fácil"
                ,"facile"
                ,"facil"
                ,"leicht"
                ,"maxime"
                ,"facile"
                ,"легко"
                ,"łatwy"
                ,"könnyen"
                ,"легко"
                ,"kolay"
                ,"usor"
                ,"lätt"
                ,"lett"
                ,"helppo"
                ,"let"
                ,"makkelijk"
                ,"εύκολος"
                ,"snadný"
                ,"лесно"
            });
        }
        // TUR, set via set_language(11), reads slot 11 and returns "zor". "Very Hard" is a
        // separate key below, so this block never handles it.
        if (key.equalsIgnoreCase("Hard")) {
            found = true;
            localisation = loc_switch(new String[]
                {"hard"
                ,"difícil"
                ,"difficile"
                ,"difícil"
                ,"schwierig"
                ,"potest"
                ,"difficile"
                ,"жесткий"
                ,"trudny"
                ,"kemény"
                ,"важко"
                ,"zor"
                ,"greu"
                ,"svårt"
                ,"vanskelig"
                ,"vaikea"
                ,"svært"
                ,"moeilijk"
                ,"σκληρά"
                ,"tvrdý"
                ,"твърд"
            });
        }
        // GRK, slot 18, gives "πολύ δύσκολο". Under FRA the result is "très difficile".
        if (key.equalsIgnoreCase("Very Hard")) {
            found = true;
            localisation = loc_switch(new String[]
                {"very hard"
                ,"muy difícil"
                ,"molto difficile"
                ,"muito difícil"
                ,"sehr schwierig"
                ,"ipsum potest"
                ,"très difficile"
                ,"очень сложно"
                ,"bardzo trudne"
                ,"nagyon nehéz"
                ,"дуже важкий"
                ,"çok zor"
                ,"foarte greu"
                ,"mycket svårt"
                ,"veldig vanskelig"
                ,"hyvin vaikeaa"
                ,"meget svært"
                ,"erg moeilijk"
                ,"πολύ δύσκολο"
                ,"velmi obtížné"
                ,"много трудно"
            });
        }
        // The key is lowercase, but "Points" also matches. Slot 0, FRA slot 6 and HOL slot 17 all
        // give "points".
        if (key.equalsIgnoreCase("points")) {
            found = true;
            localisation = loc_switch(new String[]
                {"points"
                ,"puntos"
                ,"punti"
                ,"pontos"
                ,"punkte"
                ,"punctorum"
                ,"points"
                ,"точки"
                ,"punktów"
                ,"pont"
                ,"окуляри"
                ,"makas"
                ,"puncte"
                ,"poäng"
                ,"punkter"
                ,"pistettä"
                ,"punkter"
                ,"points"
                ,"σημεία"
                ,"bodů"
                ,"точки"
            });
        }
        // Under FRA the result is "secondes". RUS slot 7 and UKR slot 10 both give "секунд".
        if (key.equalsIgnoreCase("seconds")) {
            found = true;
            localisation = loc_switch(new String[]
                {"seconds"
                ,"segundo"
                ,"secondi"
                ,"segundos"
                ,"sekunden"
                ,"tempus"
                ,"secondes"
                ,"секунд"
                ,"sekund"
                ,"második"
                ,"секунд"
                ,"saniye"
                ,"secunde"
                ,"sekunder"
                ,"sekunder"
                ,"sekuntia"
                ,"sekunder"
                ,"seconden"
                ,"δευτερολέπτων"
                ,"sekundy"
                ,"секунди"
            });
        }
        // BUL, set via set_language(20), reads the last slot and returns the one-letter "м". Latin
        // slot 5 gives "spatium".
        if (key.equalsIgnoreCase("meters")) {
            found = true;
            localisation = loc_switch(new String[]
                {"meters"
                ,"metros"
                ,"metri"
                ,"metros"
                ,"meter"
                ,"spatium"
                ,"mètres"
                ,"метры"
                ,"metrów"
                ,"méter"
                ,"метрів"
                ,"metre"
                ,"metri"
                ,"meter"
                ,"meter"
                ,"metriä"
                ,"meter"
                ,"meter"
                ,"μέτρα"
                ,"metrů"
                ,"м"
            });
        }
        // This is the lowercase twin of the "Maze Shuffle" key. Both arrays use the same words,
        // but that array capitalises them ("Shuffles") and this one does not ("shuffles"). Case is
        // ignored when matching the key, but the output's case comes from whichever array is
        // chosen.
        if (key.equalsIgnoreCase("shuffles")) {
            found = true;
            localisation = loc_switch(new String[]
                {"shuffles"
                ,"interferencia"
                ,"interferenza"
                ,"interferência"
                ,"interferenz"
                ,"chao"
                ,"brouillages"
                ,"перемешивает"
                ,"interferencja"
                ,"interferencia"
                ,"інтерференція"
                ,"girişim"
                ,"amestec"
                ,"interferens"
                ,"interferens"
                ,"häiriö"
                ,"interferens"
                ,"inmenging"
                ,"παρεμβολές"
                ,"zasahování"
                ,"смущения"
            });
        }
        // FRA gives "murs". Slots 1, 3 and 5 all hold "muros".
        if (key.equalsIgnoreCase("walls")) {
            found = true;
            localisation = loc_switch(new String[]
                {"walls"
                ,"muros"
                ,"muri"
                ,"muros"
                ,"wände"
                ,"muros"
                ,"murs"
                ,"стены"
                ,"ściany"
                ,"falak"
                ,"стіни"
                ,"duvarlar"
                ,"pereți"
                ,"väggar"
                ,"vegger"
                ,"seinät"
                ,"vægge"
                ,"wanden"
                ,"τοίχους"
                ,"stěny"
                ,"стени"
            });
        }
        // Slot 6 and slots 13 to 17 all hold "bonus". ESP, slot 1, gives "prima".
        if (key.equalsIgnoreCase("bonuses")) {
            found = true;
            localisation = loc_switch(new String[]
                {"bonuses"
                ,"prima"
                ,"indennità"
                ,"bônus"
                ,"boni"
                ,"donum"
                ,"bonus"
                ,"бонусы"
                ,"premia"
                ,"pótlék"
                ,"бонус"
                ,"ikramiye"
                ,"primă"
                ,"bonus"
                ,"bonus"
                ,"bonus"
                ,"bonus"
                ,"bonus"
                ,"μπόνους"
                ,"bonusy"
                ,"бонуси"
            });
        }
        // FRA returns "Pointage" from slot 6. NOR slot 14 keeps "Score", the same as the key.
        if (key.equalsIgnoreCase("Score")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Score"
                ,"Cuenta"
                ,"Conteggio"
                ,"Talha"
                ,"Ergebnis"
                ,"Tallia"
                ,"Pointage"
                ,"Гол"
                ,"Zestawienie"
                ,"Pontszám"
                ,"Число"
                ,"Çetele"
                ,"Răboj"
                ,"Göra"
                ,"Score"
                ,"Pisteet"
                ,"Score"
                ,"Partituur"
                ,"Σκορ"
                ,"Skóre"
                ,"Pезултат"
            });
        }
        // Slots 13, 14 and 16 all hold "Tid". ITA and POR, slots 2 and 3, both give "Tempo".
        if (key.equalsIgnoreCase("Time")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Time"
                ,"Tiempo"
                ,"Tempo"
                ,"Tempo"
                ,"Zeit"
                ,"Tempus"
                ,"Temps"
                ,"Время"
                ,"Czas"
                ,"Idő"
                ,"Час"
                ,"Zaman"
                ,"Timp"
                ,"Tid"
                ,"Tid"
                ,"Aika"
                ,"Tid"
                ,"Tijd"
                ,"Xρόνος"
                ,"Čas"
                ,"Път"
            });
        }
        // The key is longer than the English text: slot 0 is just "Distance", and German slot 4 is
        // "Zurückgelegte". Under FRA the result is also "Distance".
        if (key.equalsIgnoreCase("Distance Travelled")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Distance"
                ,"Distancia"
                ,"Distanza"
                ,"Distância"
                ,"Zurückgelegte"
                ,"Spatium"
                ,"Distance"
                ,"Расстояние"
                ,"Dystans"
                ,"Távolság"
                ,"Відстань"
                ,"Mesafe"
                ,"Distanță"
                ,"Distans"
                ,"Avstand"
                ,"Etäisyys"
                ,"Afstand"
                ,"Afstand"
                ,"Απόσταση"
                ,"Vzdálenost"
                ,"Pазстояние"
            });
        }
        // Capitalised counterpart of the lowercase "shuffles" key. Under GER, slot 4 returns
        // "Interferenz" here but "interferenz" there.
        if (key.equalsIgnoreCase("Maze Shuffle")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Shuffles"
                ,"Interferencia"
                ,"Interferenza"
                ,"Interferência"
                ,"Interferenz"
                ,"Chao"
                ,"Brouillages"
                ,"Интерференция"
                ,"Interferencja"
                ,"Interferencia"
                ,"Iнтерференція"
                ,"Girişim"
                ,"Amestec"
                ,"Interferens"
                ,"Interferens"
                ,"Häiriö"
                ,"Interferens"
                ,"Inmenging"
                ,"Пαρεμβολή"
                ,"Zasahování"
                ,"Смущения"
            });
        }
        // DEN, set via set_language(16), returns "Markerede vægge" from slot 16. FRA gives "Murs
        // marqués".
        if (key.equalsIgnoreCase("Walls Marked")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Walls Marked"
                ,"Paredes marcadas"
                ,"Pareti segnate"
                ,"Paredes marcadas"
                ,"Wände markiert"
                ,"Notatis muros"
                ,"Murs marqués"
                ,"Стены отмечены"
                ,"Oznakowane ściany"
                ,"Jelzett falak"
                ,"Позначені стіни"
                ,"İşaretli duvarlar"
                ,"Pereți marcați"
                ,"Markerade väggar"
                ,"Merkede vegger"
                ,"Merkittyjä seiniä"
                ,"Markerede vægge"
                ,"Gemarkeerde muren"
                ,"Τοίχοι επισημαίνονται"
                ,"Zdi označené"
                ,"Маркирани стени"
            });
        }
        // HUN, set via set_language(9), returns "Törött falak" from slot 9. English slot 0 matches
        // the key, "Walls Broken".
        if (key.equalsIgnoreCase("Walls Broken")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Walls Broken"
                ,"Paredes rotas"
                ,"Pareti rotte"
                ,"Paredes quebradas"
                ,"Wände kaputt"
                ,"Contritum muros"
                ,"Murs brisés"
                ,"Стены разбиты"
                ,"Złamane ściany"
                ,"Törött falak"
                ,"Розбиті стіни"
                ,"Kırık duvarlar"
                ,"Ziduri sparte"
                ,"Brutna väggar"
                ,"Ødelagte vegger"
                ,"Rikkoutuneet seinät"
                ,"Brokede vægge"
                ,"Gebroken muren"
                ,"Τείχη σπασμένα"
                ,"Zděné zdi"
                ,"Стените развалени"
            });
        }
        // Slots 13 to 17 each begin with "Bonus" and differ only in the second word, so count
        // positions rather than compare look-alike text when editing. FRA slot 6 gives "Bonus
        // pris".
        if (key.equalsIgnoreCase("Bonuses Taken")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Bonuses Taken"
                ,"Bonificación tomada"
                ,"Bonus preso"
                ,"Bônus tirado"
                ,"Boni Gewinner"
                ,"Capta est donum"
                ,"Bonus pris"
                ,"Бонусы, взятые"
                ,"Przyjęte premie"
                ,"Bónuszok"
                ,"Бонус узятий"
                ,"Alınan bonus"
                ,"Bonus luat"
                ,"Bonus tas"
                ,"Bonus tatt"
                ,"Bonus otettu"
                ,"Bonus taget"
                ,"Bonus genomen"
                ,"Μπόνους που λαμβάνονται"
                ,"Bonusy přijaté"
                ,"Бонуси, взети"
            });
        }
        // An identifier-style key whose slot 0 is "Fullscreen". Looking up "Fullscreen" itself
        // finds no key, so it prints the unknown-key line and returns "Fullscreen" unchanged.
        if (key.equalsIgnoreCase("graphic_fullscreen")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Fullscreen"
                ,"Pantalla completa"
                ,"Schermo intero"
                ,"Tela cheia"
                ,"Vollbild"
                ,"Plena compage"
                ,"Plein Écran"
                ,"Полноэкранный"
                ,"Pełny ekran"
                ,"Teljes képernyő"
                ,"Повний екран"
                ,"Tam Ekran"
                ,"Ecran complet"
                ,"Fullskärm"
                ,"Fullskjerm"
                ,"Koko näyttö"
                ,"Fuld skærm"
                ,"Volledig scherm"
                ,"Πλήρης οθόνη"
                ,"Celá obrazovka"
                ,"Цял екран"
            });
        }
        // Maps the x-suffixed key to a width label: slot 0 is "Width" and slot 6 is "Largeur". A
        // lookup of "Width" is unknown.
        if (key.equalsIgnoreCase("graphic_size_x")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Width"
                ,"Ancho"
                ,"Larghezza"
                ,"Largura"
                ,"Breite"
                ,"Longitudinem"
                ,"Largeur"
                ,"Ширина"
                ,"Szerokość"
                ,"Szélesség"
                ,"Ширина"
                ,"Genişlik"
                ,"Lăţime"
                ,"Bredd"
                ,"Bredde"
                ,"Leveys"
                ,"Bredde"
                ,"Breedte"
                ,"Пλάτος"
                ,"Šíře"
                ,"Широчина"
            });
        }
        // The y counterpart of graphic_size_x. Slot 0 is "Height", and GER slot 4 is "Höhe".
        if (key.equalsIgnoreCase("graphic_size_y")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Height"
                ,"Altura"
                ,"Altezza"
                ,"Altura"
                ,"Höhe"
                ,"Latitudinem"
                ,"Hauteur"
                ,"Высота"
                ,"Wysokość"
                ,"Magasság"
                ,"Висота"
                ,"Yükseklik"
                ,"Înălţime"
                ,"Höjd"
                ,"Høyde"
                ,"Korkeus"
                ,"Højde"
                ,"Hoogte"
                ,"Ύψος"
                ,"Výška"
                ,"Bисочина"
            });
        }
        // Every entry ends with the literal " x", so the axis letter is the same in every
        // language. For example, GER slot 4 returns "Auflösung x".
        if (key.equalsIgnoreCase("graphic_res_x")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Resolution x"
                ,"Resolución x"
                ,"Risoluzione x"
                ,"Resolução x"
                ,"Auflösung x"
                ,"Complexionem x"
                ,"Résolution x"
                ,"Pазрешение x"
                ,"Rozkład x"
                ,"Felbontás x"
                ,"Дозвіл x"
                ,"Karar x"
                ,"Rezoluție x"
                ,"Upplösning x"
                ,"Oppløsning x"
                ,"Päätöslauselma x"
                ,"Opløsning x"
                ,"Resolutie x"
                ,"Aνάλυση x"
                ,"Rezoluce x"
                ,"Резолюция x"
            });
        }
        // Same layout as graphic_res_x, with " y" at the end of each entry. ESP slot 1 returns
        // "Resolución y".
        if (key.equalsIgnoreCase("graphic_res_y")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Resolution y"
                ,"Resolución y"
                ,"Risoluzione y"
                ,"Resolução y"
                ,"Auflösung y"
                ,"Complexionem y"
                ,"Résolution y"
                ,"Pазрешение y"
                ,"Rozkład y"
                ,"Felbontás y"
                ,"Дозвіл y"
                ,"Karar y"
                ,"Rezoluție y"
                ,"Upplösning y"
                ,"Oppløsning y"
                ,"Päätöslauselma y"
                ,"Opløsning y"
                ,"Resolutie y"
                ,"Ανάλυση y"
                ,"Rezoluce y"
                ,"Резолюция y"
            });
        }
        // Because matching ignores case, String.valueOf(true), which gives "true", also reaches
        // this block. Slot 0 returns "true" and FRA returns "vrai".
        if (key.equalsIgnoreCase("True")) {
            found = true;
            localisation = loc_switch(new String[]
                {"true"
                ,"real"
                ,"vero"
                ,"real"
                ,"real"
                ,"verum"
                ,"vrai"
                ,"правда"
                ,"prawdziwy"
                ,"igaz"
                ,"реальний"
                ,"gerçek"
                ,"real"
                ,"real"
                ,"real"
                ,"real"
                ,"real"
                ,"echt"
                ,"αληθής"
                ,"skutečný"
                ,"вярно"
            });
        }
        // String.valueOf(false) gives "false", which matches here. NOR slot 14 returns "false",
        // identical to English, and FRA returns "faux".
        if (key.equalsIgnoreCase("False")) {
            found = true;
            localisation = loc_switch(new String[]
                {"false"
                ,"falso"
                ,"falso"
                ,"falso"
                ,"falsch"
                ,"falsus"
                ,"faux"
                ,"ложный"
                ,"fałszywy"
                ,"hamis"
                ,"фальшивий"
                ,"yanlış"
                ,"fals"
                ,"falsk"
                ,"false"
                ,"väärä"
                ,"falsk"
                ,"vals"
                ,"ψευδής"
                ,"nepravdivé"
                ,"фалшив"
            });
        }
        // The language-name keys from here down to Latin are French words. equalsIgnoreCase folds
        // the ç as well, so "FRANÇAIS" matches. Under FRA, slot 6 returns "Français"; under ANG,
        // slot 0 returns "French".
        if (key.equalsIgnoreCase("Français")) {
            found = true;
            localisation = loc_switch(new String[]
                {"French"
                ,"Francés"
                ,"Francese"
                ,"Francês"
                ,"Französisch"
                ,"Gallica"
                ,"Français"
                ,"Французский"
                ,"Francuski"
                ,"Francia"
                ,"Французький"
                ,"Fransız"
                ,"Franceză"
                ,"Franska"
                ,"Fransk"
                ,"Ranskalainen"
                ,"Fransk"
                ,"Frans"
                ,"Γαλλική"
                ,"Francouzština"
                ,"Френски"
            });
        }
        // Under ANG, slot 0 gives "English"; under FRA the result is "Anglais", the key itself.
        // Looking up "English" directly is an unknown key.
        if (key.equalsIgnoreCase("Anglais")) {
            found = true;
            localisation = loc_switch(new String[]
                {"English"
                ,"Inglés"
                ,"Inglese"
                ,"Inglês"
                ,"Englisch"
                ,"Anglicus"
                ,"Anglais"
                ,"Aнглийский"
                ,"Angielski"
                ,"Angol"
                ,"Aнглійська"
                ,"İngilizce"
                ,"Engleză"
                ,"Engelska"
                ,"Engelsk"
                ,"Englanti"
                ,"Engelsk"
                ,"Engels"
                ,"Αγγλικά"
                ,"Angličtina"
                ,"Английски"
            });
        }
        // ESP reads slot 1 and gets "Español". The key is the French name, so "Spanish" and "ESP"
        // are unknown keys.
        if (key.equalsIgnoreCase("Espagnol")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Spanish"
                ,"Español"
                ,"Spagnolo"
                ,"Espanhol"
                ,"Spanisch"
                ,"Hispanicus"
                ,"Espagnol"
                ,"Испанский"
                ,"Hiszpański"
                ,"Spanyol"
                ,"Iспанська"
                ,"İspanyolca"
                ,"Spaniolă"
                ,"Spanska"
                ,"Spansk"
                ,"Espanjalainen"
                ,"Spansk"
                ,"Spaans"
                ,"Ισπανικά"
                ,"Španělština"
                ,"Испански"
            });
        }
        // Slots 1, 2 and 3 all give "Italiano". Slot 6 returns the key text "Italien".
        if (key.equalsIgnoreCase("Italien")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Italian"
                ,"Italiano"
                ,"Italiano"
                ,"Italiano"
                ,"Italienisch"
                ,"Italiae"
                ,"Italien"
                ,"Итальянский"
                ,"Włoski"
                ,"Olasz"
                ,"Iталійська"
                ,"İtalyan"
                ,"Italiană"
                ,"Italiensk"
                ,"Italiensk"
                ,"Italialainen"
                ,"Italiensk"
                ,"Italiaans"
                ,"Ιταλικός"
                ,"Italština"
                ,"Италиански"
            });
        }
        // POR, set via set_language(4), reads slot 3 and returns "Português". Latin slot 5 is a
        // two-word phrase.
        if (key.equalsIgnoreCase("Portugais")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Portuguese"
                ,"Portugués"
                ,"Portoghese"
                ,"Português"
                ,"Portugiesisch"
                ,"Occidens hispanicus"
                ,"Portugais"
                ,"Португальский"
                ,"Portugalski"
                ,"Portugál"
                ,"португальська"
                ,"Portekiz"
                ,"Portugheză"
                ,"Portugisiska"
                ,"Portugisisk"
                ,"Portugali"
                ,"Portugisisk"
                ,"Portugees"
                ,"Πορτογαλικά"
                ,"Portugalština"
                ,"Португалски"
            });
        }
        // GER reads slot 4 and gets "Deutsch". Slots 13, 14 and 16 all hold "Tysk".
        if (key.equalsIgnoreCase("Allemand")) {
            found = true;
            localisation = loc_switch(new String[]
                {"German"
                ,"Alemán"
                ,"Tedesco"
                ,"Alemão"
                ,"Deutsch"
                ,"Germanica"
                ,"Allemand"
                ,"Немецкий"
                ,"Niemiecki"
                ,"Német"
                ,"Hімецький"
                ,"Alman"
                ,"Germană"
                ,"Tysk"
                ,"Tysk"
                ,"Saksa"
                ,"Tysk"
                ,"Duits"
                ,"Γερμανός"
                ,"Němec"
                ,"Немски"
            });
        }
        // "Latin" appears in slots 0, 6, 9, 12 to 14 and 16. LAT itself reads slot 5, "Latine".
        // The enum name "LAT" does not match this key.
        if (key.equalsIgnoreCase("Latin")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Latin"
                ,"Latín"
                ,"Latino"
                ,"Latino"
                ,"Latein"
                ,"Latine"
                ,"Latin"
                ,"Латинский"
                ,"Łaciński"
                ,"Latin"
                ,"Латинь"
                ,"Latince"
                ,"Latin"
                ,"Latin"
                ,"Latin"
                ,"Latinalainen"
                ,"Latin"
                ,"Latijn"
                ,"Λατινικά"
                ,"Latinský"
                ,"Латински"
            });
        }
        // From here on, the language-name keys are the enum constant names, so LANG.RUS.name()
        // reaches this block. "FRA", "ANG" and the other earlier names do not match any key, and
        // there is no "BUL" key after CZC. RUS, set via set_language(7), reads slot 7.
        if (key.equalsIgnoreCase("RUS")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Russian"
                ,"Ruso"
                ,"Russo"
                ,"Russo"
                ,"Russisch"
                ,"Rus"
                ,"Russe"
                ,"Pусский"
                ,"Rosyjski"
                ,"Orosz"
                ,"Pосійська"
                ,"Rus"
                ,"Rusă"
                ,"Ryska"
                ,"Russisk"
                ,"Venäläinen"
                ,"Russisk"
                ,"Russisch"
                ,"Ρωσική"
                ,"Ruština"
                ,"Руски"
            });
        }
        // FRA returns "Polonais" from slot 6, and POL itself, set via set_language(8), returns
        // "Polski" from slot 8.
        if (key.equalsIgnoreCase("POL")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Polish"
                ,"Polaco"
                ,"Polacco"
                ,"Polonês"
                ,"Polnisch"
                ,"Poloniae"
                ,"Polonais"
                ,"Полировать"
                ,"Polski"
                ,"Lengyel"
                ,"Полірувати"
                ,"Polonya"
                ,"Polonez"
                ,"Polska"
                ,"Polsk"
                ,"Puola"
                ,"Polsk"
                ,"Pools"
                ,"Στίλβωση"
                ,"Polština"
                ,"Полски"
            });
        }
        // Slots 5 and 9 both hold "Magyar". HUN, set via set_language(9), reads slot 9, so it
        // returns that word.
        if (key.equalsIgnoreCase("HUN")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Hungarian"
                ,"Húngaro"
                ,"Ungherese"
                ,"Húngaro"
                ,"Ungarisch"
                ,"Magyar"
                ,"Hongrois"
                ,"Венгерский"
                ,"Węgierski"
                ,"Magyar"
                ,"Yгорський"
                ,"Macar"
                ,"Maghiar"
                ,"Ungerska"
                ,"Ungarsk"
                ,"Unkari"
                ,"Ungarsk"
                ,"Hongaars"
                ,"Oυγγρικός"
                ,"Maďarský"
                ,"Yнгарски"
            });
        }
        // UKR, set via set_language(10), reads slot 10. ESP reads slot 1 and gets "Ucranio".
        if (key.equalsIgnoreCase("UKR")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Ukrainian"
                ,"Ucranio"
                ,"Ucraino"
                ,"Ucraniano"
                ,"Ukrainisch"
                ,"Ucraina"
                ,"Ukrainien"
                ,"Yкраинский"
                ,"Ukraiński"
                ,"Ukrán"
                ,"Yкраїнський"
                ,"Ukrayna"
                ,"Ucraineană"
                ,"Ukrainska"
                ,"Ukrainsk"
                ,"Ukrainalainen"
                ,"Ukrainsk"
                ,"Oekraïens"
                ,"Ουκρανός"
                ,"Ukrajinština"
                ,"Yкраински"
            });
        }
        // TUR, set via set_language(11), reads slot 11 and gets "Türk". NOR slot 14 gives
        // "Turkish", the same as English.
        if (key.equalsIgnoreCase("TUR")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Turkish"
                ,"Turco"
                ,"Turco"
                ,"Turco"
                ,"Türkisch"
                ,"Turcorum"
                ,"Turc"
                ,"Турецкий"
                ,"Turecki"
                ,"Török"
                ,"Tурецька"
                ,"Türk"
                ,"Turcă"
                ,"Turkiska"
                ,"Turkish"
                ,"Turkki"
                ,"Tyrkisk"
                ,"Turks"
                ,"Tούρκικος"
                ,"Turečtina"
                ,"Турски"
            });
        }
        // ROM, set via set_language(12), reads slot 12 and gets "Românesc". FRA gives "Roumain".
        if (key.equalsIgnoreCase("ROM")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Romanian"
                ,"Rumano"
                ,"Rumeno"
                ,"Romeno"
                ,"Rumänisch"
                ,"Romanus"
                ,"Roumain"
                ,"Pумынский"
                ,"Rumuński"
                ,"Román"
                ,"Pумунський"
                ,"Romen"
                ,"Românesc"
                ,"Rumänska"
                ,"Rumensk"
                ,"Romanialainen"
                ,"Rumænsk"
                ,"Roemeens"
                ,"Ρουμανικός"
                ,"Rumunština"
                ,"Pумънски"
            });
        }
        // SUE, set via set_language(13), reads slot 13 and gets "Svenska". Slots 14 and 16 both
        // give "Svensk".
        if (key.equalsIgnoreCase("SUE")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Swedish"
                ,"Sueco"
                ,"Svedese"
                ,"Sueco"
                ,"Schwedisch"
                ,"Vikingus orientalem"
                ,"Suédois"
                ,"Шведский"
                ,"Szwedzki"
                ,"Svéd"
                ,"Шведський"
                ,"İsveççe"
                ,"Suedez"
                ,"Svenska"
                ,"Svensk"
                ,"Ruotsalainen"
                ,"Svensk"
                ,"Zweeds"
                ,"Σουηδικά"
                ,"Švédský"
                ,"Шведски"
            });
        }
        // Slots 13, 14 and 16 all hold "Norsk", so NOR, set via set_language(14), returns "Norsk".
        if (key.equalsIgnoreCase("NOR")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Norwegian"
                ,"Noruego"
                ,"Norvegese"
                ,"Norueguês"
                ,"Norwegisch"
                ,"Vikingus septentrionalis"
                ,"Norvégien"
                ,"Hорвежский"
                ,"Norweski"
                ,"Norvég"
                ,"Hорвезький"
                ,"Norveçli"
                ,"Norvegiană"
                ,"Norsk"
                ,"Norsk"
                ,"Norja"
                ,"Norsk"
                ,"Noors"
                ,"Νορβηγός"
                ,"Norština"
                ,"Hорвежки"
            });
        }
        // FIN, set via set_language(15), reads slot 15 and gets "Suomalainen". Slots 9, 13, 14 and
        // 16 all hold "Finn".
        if (key.equalsIgnoreCase("FIN")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Finnish"
                ,"Finlandés"
                ,"Finlandese"
                ,"Finlandês"
                ,"Finne"
                ,"Vikingus Falsus"
                ,"Finlandais"
                ,"Φинн"
                ,"Fin"
                ,"Finn"
                ,"Φін"
                ,"Finlandiyalı"
                ,"Finlandez"
                ,"Finn"
                ,"Finn"
                ,"Suomalainen"
                ,"Finn"
                ,"Fin"
                ,"Φινλανδικός"
                ,"Finština"
                ,"Фински"
            });
        }
        // DEN, set via set_language(16), reads slot 16 and gets "Dansk", the same as slot 14.
        if (key.equalsIgnoreCase("DEN")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Danish"
                ,"Danés"
                ,"Danese"
                ,"Dinamarquês"
                ,"Dänisch"
                ,"Danica"
                ,"Danois"
                ,"Датский"
                ,"Duński"
                ,"Dán"
                ,"Датський"
                ,"Danimarkalı"
                ,"Daneză"
                ,"Danska"
                ,"Dansk"
                ,"Tanskalainen"
                ,"Dansk"
                ,"Deens"
                ,"Δανικός"
                ,"Dánština"
                ,"Датски"
            });
        }
        // HOL, set via set_language(17), reads slot 17 and gets "Nederlands". FRA returns
        // "Néerlandais".
        if (key.equalsIgnoreCase("HOL")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Dutch"
                ,"Holandés"
                ,"Olandese"
                ,"Holandês"
                ,"Holländisch"
                ,"Batavica"
                ,"Néerlandais"
                ,"Нидерландский"
                ,"Holenderski"
                ,"Holland"
                ,"Нідерландський"
                ,"Hollandalı"
                ,"Olandeză"
                ,"Holländska"
                ,"Nederlandsk"
                ,"Hollantilainen"
                ,"Hollandsk"
                ,"Nederlands"
                ,"Ολλανδός"
                ,"Holandský"
                ,"Xоландски"
            });
        }
        // GRK, set via set_language(18), reads slot 18 and gets "Ελληνικά". ITA gets "Greco" from
        // slot 2.
        if (key.equalsIgnoreCase("GRK")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Greek"
                ,"Griego"
                ,"Greco"
                ,"Grego"
                ,"Griechisch"
                ,"Graeca"
                ,"Grec"
                ,"Rреческий"
                ,"Grecki"
                ,"Görög"
                ,"Грецький"
                ,"Yunan"
                ,"Greacă"
                ,"Grekisk"
                ,"Gresk"
                ,"Kreikkalainen"
                ,"Græsk"
                ,"Grieks"
                ,"Ελληνικά"
                ,"Řecký"
                ,"Гръцки"
            });
        }
        // This is the last language-name key. CZC, set via set_language(19), reads slot 19 and
        // gets "Čeština".
        if (key.equalsIgnoreCase("CZC")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Czech"
                ,"Checo"
                ,"Ceco"
                ,"Checo"
                ,"Tschechisch"
                ,"Bohemica"
                ,"Tchèque"
                ,"Чешский"
                ,"Czeski"
                ,"Cseh"
                ,"Чеська"
                ,"Çek"
                ,"Ceh"
                ,"Tjeck"
                ,"Czech"
                ,"Tsekki"
                ,"Tjekkisk"
                ,"Tsjechisch"
                ,"Τσέχος"
                ,"Čeština"
                ,"Чешки"
            });
        }
        // Same identifier pattern as special_particle and special_blur. Slot 0 and FRA slot 6 both
        // give "Distortion".
        if (key.equalsIgnoreCase("special_distortion")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Distortion"
                ,"Distorsión"
                ,"Distorsione"
                ,"Distorção"
                ,"Verzerrung"
                ,"Deformatione"
                ,"Distortion"
                ,"Искажение"
                ,"Zniekształcenie"
                ,"Torzítás"
                ,"Cпотворення"
                ,"Çarpıtma"
                ,"Denaturare"
                ,"Förvrängning"
                ,"Forvrengning"
                ,"Vääristymä"
                ,"Forvrængning"
                ,"Vervorming"
                ,"Παραμόρφωση"
                ,"Zkreslení"
                ,"Изкривяване"
            });
        }
        // The output is lowercase even though the key is capitalised. GER slot 4 gives
        // "erweiterung".
        if (key.equalsIgnoreCase("Expansion")) {
            found = true;
            localisation = loc_switch(new String[]
                {"expansion"
                ,"expansión"
                ,"espansione"
                ,"expansão"
                ,"erweiterung"
                ,"victorum"
                ,"expansion"
                ,"расширение"
                ,"ekspansja"
                ,"terjeszkedés"
                ,"розширення"
                ,"genişleme"
                ,"expansiune"
                ,"expansion"
                ,"ekspansjon"
                ,"laajeneminen"
                ,"udvidelse"
                ,"uitbreiding"
                ,"επέκταση"
                ,"expanze"
                ,"експанзия"
            });
        }
        // POR slot 3 gives "sempre", the same as ITA slot 2. FRA returns "toujours".
        if (key.equalsIgnoreCase("Always")) {
            found = true;
            localisation = loc_switch(new String[]
                {"always"
                ,"siempre"
                ,"sempre"
                ,"sempre"
                ,"immer"
                ,"semper"
                ,"toujours"
                ,"всегда"
                ,"zawsze"
                ,"mindig"
                ,"завжди"
                ,"hep"
                ,"Mereu"
                ,"alltid"
                ,"alltid"
                ,"aina"
                ,"altid"
                ,"altijd"
                ,"πάντα"
                ,"vždy"
                ,"винаги"
            });
        }
        // HOL slot 17 returns "curves", the same as English slot 0. FRA returns "courbes".
        if (key.equalsIgnoreCase("Curves")) {
            found = true;
            localisation = loc_switch(new String[]
                {"curves"
                ,"curvas"
                ,"curve"
                ,"curvas"
                ,"kurven"
                ,"curvae"
                ,"courbes"
                ,"кривые"
                ,"krzywe"
                ,"görbék"
                ,"криві"
                ,"eğrileri"
                ,"curbe"
                ,"kurvor"
                ,"kurvene"
                ,"käyrät"
                ,"kurver"
                ,"curves"
                ,"καμπύλες"
                ,"křivky"
                ,"криви"
            });
        }
        // The key contains a space and is compared in full, so "hamster_wheel" or "hamsterwheel"
        // fall to the unknown-key path. GER slot 4 gives "hamsterrad".
        if (key.equalsIgnoreCase("hamster wheel")) {
            found = true;
            localisation = loc_switch(new String[]
                {"hamster wheel"
                ,"rueda de Hamster"
                ,"ruota del criceto"
                ,"roda de hamster"
                ,"hamsterrad"
                ,"criceta rotam"
                ,"roue de hamster"
                ,"колесо хомяка"
                ,"koło chomika"
                ,"hörcsög kerék"
                ,"хом'ячне колесо"
                ,"hamster tekerleği"
                ,"hamster roata"
                ,"hamsterhjulet"
                ,"hamster hjul"
                ,"hamsterin pyörä"
                ,"hamster hjul"
                ,"hamsterwiel"
                ,"τροχό χάμστερ"
                ,"kolečko křečka"
                ,"хамстер колело"
            });
        }
        // FRA returns "carré". RUS slot 7 and BUL slot 20 both hold "квадрат".
        if (key.equalsIgnoreCase("square")) {
            found = true;
            localisation = loc_switch(new String[]
                {"square"
                ,"plaza"
                ,"quadrato"
                ,"praça"
                ,"platz"
                ,"quadratum"
                ,"carré"
                ,"квадрат"
                ,"kwadrat"
                ,"négyzet"
                ,"mайдан"
                ,"kare"
                ,"pătrat"
                ,"fyrkant"
                ,"torget"
                ,"neliö"
                ,"firkant"
                ,"plein"
                ,"τετράγωνο"
                ,"náměstí"
                ,"квадрат"
            });
        }
        // UKR slot 10 returns "пружна". Slots 13, 14 and 16 hold "elastisk".
        if (key.equalsIgnoreCase("elastic")) {
            found = true;
            localisation = loc_switch(new String[]
                {"elastic"
                ,"elástico"
                ,"elastico"
                ,"elástico"
                ,"elastisch"
                ,"elasticis"
                ,"élastique"
                ,"эластичный"
                ,"elastyczny"
                ,"rugalmas"
                ,"пружна"
                ,"elastik"
                ,"elastic"
                ,"elastisk"
                ,"elastisk"
                ,"joustava"
                ,"elastisk"
                ,"elastisch"
                ,"ελαστικό"
                ,"elastický"
                ,"еластичен"
            });
        }
        // GER slot 4 returns "kugel". Slots 7, 10 and 20 all hold "сфера".
        if (key.equalsIgnoreCase("sphere")) {
            found = true;
            localisation = loc_switch(new String[]
                {"sphere"
                ,"esfera"
                ,"sfera"
                ,"esfera"
                ,"kugel"
                ,"sphaera"
                ,"sphère"
                ,"сфера"
                ,"kula"
                ,"gömb"
                ,"сфера"
                ,"küre"
                ,"sferă"
                ,"sfär"
                ,"sfære"
                ,"pallo"
                ,"sfære"
                ,"gebied"
                ,"σφαίρα"
                ,"koule"
                ,"сфера"
            });
        }
        // FRA slot 6 and English slot 0 are both "contraction". SUE slot 13 gives "kontraktion".
        if (key.equalsIgnoreCase("contraction")) {
            found = true;
            localisation = loc_switch(new String[]
                {"contraction"
                ,"contracción"
                ,"contrazione"
                ,"contração"
                ,"kontraktion"
                ,"contractio"
                ,"contraction"
                ,"сокращение"
                ,"skurcz"
                ,"összehúzódás"
                ,"скорочення"
                ,"kasılma"
                ,"contracție"
                ,"kontraktion"
                ,"kontraksjon"
                ,"supistuminen"
                ,"sammentrækning"
                ,"samentrekking"
                ,"συστολή"
                ,"kontrakce"
                ,"свиване"
            });
        }
        // The leading digit and hyphen are part of the key, so "2 wave" does not match. Every
        // entry keeps the "2-" prefix; for example, GER slot 4 is "2-welle".
        if (key.equalsIgnoreCase("2-wave")) {
            found = true;
            localisation = loc_switch(new String[]
                {"2-wave"
                ,"2-ola"
                ,"2-onda"
                ,"2-onda"
                ,"2-welle"
                ,"2-fluctus"
                ,"2-vague"
                ,"2-волна"
                ,"2-fala"
                ,"2-hullám"
                ,"2-хвиля"
                ,"2-dalga"
                ,"2-val"
                ,"2-våg"
                ,"2-bølge"
                ,"2-aalto"
                ,"2-bølge"
                ,"2-golf"
                ,"2-κύμα"
                ,"2-vlna"
                ,"2-вълна"
            });
        }
        // Compared as a whole string, so "3-wave" never falls into the 2-wave block. ITA slot 2
        // gives "3-onda".
        if (key.equalsIgnoreCase("3-wave")) {
            found = true;
            localisation = loc_switch(new String[]
                {"3-wave"
                ,"3-ola"
                ,"3-onda"
                ,"3-onda"
                ,"3-welle"
                ,"3-fluctus"
                ,"3-vague"
                ,"3-волна"
                ,"3-fala"
                ,"3-hullám"
                ,"3-хвиля"
                ,"3-dalga"
                ,"3-val"
                ,"3-våg"
                ,"3-bølge"
                ,"3-aalto"
                ,"3-bølge"
                ,"3-golf"
                ,"3-κύμα"
                ,"3-vlna"
                ,"3-вълна"
            });
        }
        // The key and the English text differ entirely: "bi-wave" returns "pipe" from slot 0 and
        // "tuyau" under FRA. A lookup of "pipe" is unknown.
        if (key.equalsIgnoreCase("bi-wave")) {
            found = true;
            localisation = loc_switch(new String[]
                {"pipe"
                ,"manguera"
                ,"tubo"
                ,"mangueira"
                ,"schlauch"
                ,"caligarum"
                ,"tuyau"
                ,"труба"
                ,"wąż"
                ,"tömlő"
                ,"шланг"
                ,"hortum"
                ,"furtun"
                ,"slang"
                ,"slange"
                ,"letku"
                ,"slange"
                ,"slang"
                ,"σωλήνα"
                ,"trubice"
                ,"маркуч"
            });
        }
        // GER slot 4 and HOL slot 17 both hold "ei". TUR slot 11 is "Yumurta".
        if (key.equalsIgnoreCase("egg")) {
            found = true;
            localisation = loc_switch(new String[]
                {"egg"
                ,"huevo"
                ,"uovo"
                ,"ovo"
                ,"ei"
                ,"ovum"
                ,"oeuf"
                ,"яйцо"
                ,"jajko"
                ,"tojás"
                ,"яйце"
                ,"Yumurta"
                ,"ou"
                ,"ägg"
                ,"egg"
                ,"muna"
                ,"æg"
                ,"ei"
                ,"αυγό"
                ,"vejce"
                ,"яйце"
            });
        }
        // A key with a colon and a space, compared as a whole string. Under FRA it returns
        // "Difficulté: moral".
        if (key.equalsIgnoreCase("Difficulty: morale")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Difficulty: morale"
                ,"Dificultad: moral"
                ,"Difficoltà: morale"
                ,"Dificuldade: moral"
                ,"Schwierigkeit: moral"
                ,"Difficultas: moralis"
                ,"Difficulté: moral"
                ,"трудность: моральный"
                ,"Trudność: morał"
                ,"Nehézség: erkölcsi"
                ,"Труднощі: моральний"
                ,"Zorluk: manevi"
                ,"Dificultate: morală"
                ,"Svårighet: moralisk"
                ,"Vanskelighet: moralsk"
                ,"Vaikeus: moraalinen"
                ,"Vanskelighed: moralsk"
                ,"Moeilijkheid: moreel"
                ,"Δυσκολία: ηθικός"
                ,"Obtížnost: morální"
                ,"Затруднение: дух"
            });
        }
        // Companion to the morale key. POL slot 8 gives "Trudność: moc".
        if (key.equalsIgnoreCase("Difficulty: power")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Difficulty: power"
                ,"Dificultad: poder"
                ,"Difficoltà: potere"
                ,"Dificuldade: poder"
                ,"Schwierigkeit: macht"
                ,"Difficultas: imperium"
                ,"Difficulté: pouvoir"
                ,"трудность: мощность"
                ,"Trudność: moc"
                ,"Nehézség: teljesítmény"
                ,"Труднощі: потужність"
                ,"Zorluk: güç"
                ,"Dificultate: putere"
                ,"Svårighet: effekt"
                ,"Vanskelighet: makt"
                ,"Vaikeus: teho"
                ,"Vanskelighed: magt"
                ,"Moeilijkheid: kunnen"
                ,"Δυσκολία: ισχύς"
                ,"Obtížnost: energie"
                ,"Затруднение: мощност"
            });
        }
        // The key and the English label differ: the key says "npcs", but slot 0 reads
        // "Probability: encounters". FRA gives "Probabilité: rencontres".
        if (key.equalsIgnoreCase("Probability: npcs")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Probability: encounters"
                ,"Probabilidad: encuentros"
                ,"Probabilità: incontri"
                ,"Probabilidade: encontros"
                ,"Wahrscheinlichkeit: begegnungen"
                ,"Probabilitas: certaminibus"
                ,"Probabilité: rencontres"
                ,"Вероятность: встречи"
                ,"Prawdopodobieństwo: "
                ,"Valószínűség: találkozások"
                ,"Ймовірність: зустрічі"
                ,"Olasılık: karşılaşmalar"
                ,"Probabilitate: întâlniri"
                ,"Sannolikhet: möten"
                ,"Sannsynlighet: møter"
                ,"Todennäköisyys: kohtaamiset"
                ,"Sandsynlighed: møder"
                ,"Waarschijnlijkheid: ontmoetingen"
                ,"Πιθανότητα: συναντήσεις"
                ,"Pravděpodobnost: setkání"
                ,"Bероятност: срещи"
            });
        }
        // GER slot 4 returns "Wahrscheinlichkeit: tore". FRA returns "Probabilité: portes".
        if (key.equalsIgnoreCase("Probability: gates")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Probability: gates"
                ,"Probabilidad: puertas"
                ,"Probabilità: cancelli"
                ,"Probabilidade: portões"
                ,"Wahrscheinlichkeit: tore"
                ,"Probabilitas: portas"
                ,"Probabilité: portes"
                ,"Вероятность: ворота"
                ,"Prawdopodobieństwo: bramy"
                ,"Valószínűség: kapuk"
                ,"Ймовірність: ворота"
                ,"Olasılık: kapılar"
                ,"Probabilitate: porti"
                ,"Sannolikhet: grindar"
                ,"Sannsynlighet: porter"
                ,"Todennäköisyys: portit"
                ,"Sandsynlighed: porte"
                ,"Waarschijnlijkheid: poorten"
                ,"Πιθανότητα: πύλες"
                ,"Pravděpodobnost: brány"
                ,"Bероятност: порти"
            });
        }
        // An identifier-style key whose slot 0 is "Key Number". "Key Number" itself is not a key.
        if (key.equalsIgnoreCase("game_key_nb")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Key Number"
                ,"Cantidad de llaves"
                ,"Numero di chiavi"
                ,"Número de chaves"
                ,"Anzahl der Schlüssel"
                ,"Claves numerus"
                ,"Nombre de clés"
                ,"Номер ключа"
                ,"Liczba kluczy"
                ,"Kulcsszám"
                ,"Номер ключа"
                ,"Anahtar numarası"
                ,"Număr cheie"
                ,"Nyckeltal"
                ,"Nøkkelnummer"
                ,"Avain numero"
                ,"Nøgle nummer"
                ,"Sleutelnummer"
                ,"Αριθμός κλειδιού"
                ,"Číslo klíče"
                ,"Ключов номер"
            });
        }
        // Under FRA, slot 6 gives "Langage". Slots 1 and 3 both hold "Idioma", and slots 13 and 14
        // both hold "Språk".
        if (key.equalsIgnoreCase("Language")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Language"
                ,"Idioma"
                ,"Linguaggio"
                ,"Idioma"
                ,"Sprache"
                ,"Sermone"
                ,"Langage"
                ,"Язык"
                ,"Język"
                ,"Nyelv"
                ,"Мова"
                ,"Dil"
                ,"Limba"
                ,"Språk"
                ,"Språk"
                ,"Kieli"
                ,"Sprog"
                ,"Taal"
                ,"Γλώσσα"
                ,"Jazyk"
                ,"Eзик"
            });
        }
        // The key has a space on each side; "or" without them, or with only one, does not match.
        // Every entry keeps both spaces, so it can be joined between two words without adding
        // separators. For example, POL returns " lub ".
        if (key.equalsIgnoreCase(" or ")) {
            found = true;
            localisation = loc_switch(new String[]
                {" or "
                ," o "
                ," o "
                ," ou "
                ," oder "
                ," uel "
                ," ou "
                ," или "
                ," lub "
                ," vagy "
                ," або "
                ," ya da "
                ," sau "
                ," eller "
                ," eller "
                ," tai "
                ," eller "
                ," of "
                ," ή "
                ," nebo "
                ," или "
            });
        }
        // Same spacing rule as " or ". FRA returns " et ", and RUS and BUL both return " и ".
        if (key.equalsIgnoreCase(" and ")) {
            found = true;
            localisation = loc_switch(new String[]
                {" and "
                ," y "
                ," e "
                ," e "
                ," und "
                ," quod "
                ," et "
                ," и "
                ," i "
                ," és "
                ," та "
                ," ve "
                ," și "
                ," och "
                ," og "
                ," ja "
                ," og "
                ," en "
                ," και "
                ," a "
                ," и "
            });
        }
        // Two keys share one array through ||. Either key under ANG returns "Press ", and its
        // trailing space lets another string follow directly. The tut_0_1 and tut_1_1 entries
        // below each start with a space.
        if (key.equalsIgnoreCase("tut_0_0")||key.equalsIgnoreCase("tut_1_0")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Press "
                ,"Prensa "
                ,"Stampa "
                ,"Imprensa "
                ,"Drücken Sie "
                ,"Deprimendo "
                ,"Appuyez sur "
                ,"Нажмите "
                ,"Naciśnij "
                ,"Sajtó "
                ,"Прес "
                ,"Basın "
                ,"Presa "
                ,"Tryck"
                ,"Trykk"
                ,"Lehdistö"
                ,"Trykke"
                ,"Druk op"
                ,"Τύπος "
                ,"Lis "
                ,"Натиснете "
            });
        }
        // Each entry begins with a space so it can follow other text directly when concatenated.
        // ANG gives " to move left and right.".
        if (key.equalsIgnoreCase("tut_0_1")) {
            found = true;
            localisation = loc_switch(new String[]
                {" to move left and right."
                ," para mover hacia la izquierda y la derecha."
                ," per spostarsi a sinistra e a destra."
                ," para mover para a esquerda e a direita"
                ," sich nach links und rechts bewegen."
                ," dextra ac sinistra moveri."
                ," pour bouger vers la gauche et la droite."
                ," перемещаться влево и вправо."
                ," aby poruszać się w lewo i w prawo."
                ," balra és jobbra mozogni."
                ," рухати вліво і вправо."
                ," sola ve sağa hareket etmek."
                ," pentru a vă deplasa la stânga și la dreapta."
                ," att flytta åt vänster och höger."
                ," å flytte til venstre og høyre."
                ," liikkua vasemmalle ja oikealle."
                ," at flytte til venstre og højre."
                ," naar links en rechts bewegen."
                ," για να μετακινηθείτε αριστερά και δεξιά."
                ," pohybovat se vlevo a vpravo."
                ," да се движи наляво и надясно."
            });
        }
        // Another tail that starts with a space. FRA gives " pour sauter." and GER gives "
        // springen.".
        if (key.equalsIgnoreCase("tut_1_1")) {
            found = true;
            localisation = loc_switch(new String[]
                {" to jump."
                ," para saltar."
                ," saltare."
                ," para pular."
                ," springen."
                ," ut salire."
                ," pour sauter."
                ," прыгать."
                ," skakać."
                ," ugorni."
                ," стрибати."
                ," atlamak için."
                ," a sari."
                ," att hoppa."
                ," å hoppe."
                ," hypätä."
                ," at hoppe."
                ," springen."
                ," πηδάω."
                ," skočit."
                ," да скачат."
            });
        }
        // The English entry ends with "Press " and a trailing space, like tut_0_0, so more text
        // can be appended. GER slot 4 ends with "Drücken Sie ".
        if (key.equalsIgnoreCase("tut_2")) {
            found = true;
            localisation = loc_switch(new String[]
                {"This Fha has the ability to mark walls. Press "
                ,"Este Fha tiene la habilidad de marcar las paredes. Prensa "
                ,"Questa Fha ha la capacità di segnare i muri. Stampa "
                ,"Este Fha tem a capacidade de marcar as paredes. Imprensa "
                ,"Diese Fha hat die Fähigkeit, die Wände zu markieren. Drücken Sie "
                ,"Fha ad marcam muros non habet facultatem. Deprimendo "
                ,"Ce Fha possède la capacité de marquer les murs. Appuyez sur "
                ,"Эта Fha обладает способностью отмечать стены. Нажмите "
                ,"Ta Fha ma zdolność oznaczania ścian. Naciśnij "
                ,"Ez a Fha képes falak jelölésére. Sajtó "
                ,"Це Fha має можливість маркувати стіни. Прес "
                ,"Bu Fha duvarları işaretleme yeteneğine sahiptir. Basın "
                ,"Acest Fha are capacitatea de a marca pereți. Presa "
                ,"Denna Fha har förmågan att markera väggar. Tryck "
                ,"Denne Fha har muligheten til å markere vegger. Trykk "
                ,"Tämä Fha on kyky merkitä seinä. Lehdistö "
                ,"Denne Fha har evnen til at markere vægge. Trykke "
                ,"Deze Fha heeft de mogelijkheid om muren te markeren. Druk op "
                ,"Αυτό το Fha έχει την ικανότητα να σηματοδοτεί τοίχους. Τύπος "
                ,"To Fha má schopnost označit stěny. Lis "
                ,"Това Fha има способността да маркира стени. Натиснете "
            });
        }
        // Paired with tut_3_1, which starts with a space. Under FRA the text ends with "Appuyez
        // sur ".
        if (key.equalsIgnoreCase("tut_3_0")) {
            found = true;
            localisation = loc_switch(new String[]
                {"It also has the ability to stick to walls and climb. Press "
                ,"También tiene la capacidad de escalar paredes. Prensa "
                ,"Ha anche la possibilità di scalare pareti. Stampa "
                ,"Também tem a capacidade de subir paredes. Imprensa "
                ,"Es hat auch die Fähigkeit, Wände zu besteigen. Drücken Sie "
                ,"Et ascendere muros non habet facultatem. Deprimendo "
                ,"Il possède également la capacité de grimper les murs. Appuyez sur "
                ,"Он также имеет возможность придерживаться стен и подниматься. Нажмите "
                ,"Ma także zdolność przylegania do ścian i wspinania się. Naciśnij "
                ,"Azt is képes megragadni a falakat és mászni. Sajtó "
                ,"Він також має можливість прилипати до стін і піднятися. Прес "
                ,"Ayrıca duvarlara yapışıp tırmanma kabiliyetine de sahiptir. Basın "
                ,"De asemenea, are capacitatea de a se lipi de pereți și de a urca. Presa "
                ,"Det har också möjlighet att hålla fast vid väggar och klättra. Tryck "
                ,"Den har også muligheten til å holde seg til vegger og klatre. Trykk "
                ,"Se on myös kyky tarttua seiniin ja kiivetä. Lehdistö "
                ,"Det har også evnen til at holde fast i vægge og klatre. Trykke "
                ,"Het heeft ook de mogelijkheid om aan muren te hangen en te klimmen. Druk op "
                ,"Έχει επίσης την ικανότητα να κολλάει στους τοίχους και να ανεβαίνει. Τύπος "
                ,"Má také schopnost držet se na stěnách a stoupat. Lis "
                ,"Също така има способността да се придържаме към стените и да се изкачваме. Натиснете "
            });
        }
        // Tail of the tut_3 sentence. ESP slot 1 gives " mientras él salta.".
        if (key.equalsIgnoreCase("tut_3_1")) {
            found = true;
            localisation = loc_switch(new String[]
                {" as it jumps."
                ," mientras él salta."
                ," mentre salta."
                ," enquanto ele pula."
                ," während er springt."
                ," ut cerebrosus prosilit."
                ," pendant qu'il saute."
                ," как он прыгает."
                ," jak skacze."
                ," ahogy ugrik."
                ," як стрибає."
                ," o atlar gibi."
                ," așa cum sare."
                ," som det hoppar."
                ," som det hopper."
                ," kun se hyppää."
                ," som det hopper."
                ," als het springt."
                ," καθώς πηδάει."
                ," jak skočí."
                ," докато скача."
            });
        }
        // A full sentence with no leading or trailing space, unlike the split tut entries. "Fha"
        // appears unchanged in every slot, since every entry includes it.
        if (key.equalsIgnoreCase("tut_4")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Collect this Fha to add him to your team."
                ,"Toma este Fha para agregarlo a tu equipo."
                ,"Prendi questo Fha per aggiungerlo alla tua squadra."
                ,"Pegue este Fha para adicioná-lo ao seu time."
                ,"Nimm diese Fha, um sie deinem Team hinzuzufügen."
                ,"Fha ad capere huius adoptio apud quadrigis."
                ,"Attrapez ce Fha pour l'ajouter à votre équipe."
                ,"Соберите это Fha, чтобы добавить его в вашу команду."
                ,"Zbierz tę Fha, aby dodać go do swojego zespołu."
                ,"Gyűjtsd össze ezt a Fha, hogy hozzáadd a csapathoz."
                ,"Зберіть цей Fha, щоб додати його до своєї команди."
                ,"Onu takımınıza eklemek için bu Fha toplayın."
                ,"Strângeți acest Fha să-l adăugați la echipa ta."
                ,"Samla in denna Fha för att lägga till honom i ditt lag."
                ,"Samle denne Fha for å legge ham til teamet ditt."
                ,"Kerää tämä Fha lisäämään hänet tiimiisi."
                ,"Saml denne Fha for at føje ham til dit team."
                ,"Verzamel deze Fha om hem toe te voegen aan je team."
                ,"Συλλέξτε αυτό το Fha για να τον προσθέσετε στην ομάδα σας."
                ,"Sbírejte toto Fha, abyste ho přidali do vašeho týmu."
                ,"Съберете тази Fha, за да го добавите към вашия отбор."
            });
        }
        // Ends with a trailing space so more text can be appended. POL, slot 8, returns "Zamień
        // między Fhas, naciskając ".
        if (key.equalsIgnoreCase("tut_5")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Swap between Fhas by pressing "
                ,"Cambie Fha presionando "
                ,"Scambia Fha premendo "
                ,"Troque Fha pressionando "
                ,"Tausche Fha durch Drücken von "
                ,"Fha commutationem deprimendo "
                ,"Échangez de Fha en appuyant sur "
                ,"Переключитесь между Fhas, нажав "
                ,"Zamień między Fhas, naciskając "
                ,"Cserélje át a Fhas a gomb megnyomásával "
                ,"Обмін між Fhas, натиснувши "
                ,"Basarak Fhas arasında değiştirin "
                ,"Schimbați între Fhas apăsând "
                ,"Byt mellan Fhas genom att trycka på "
                ,"Bytt mellom Fhas ved å trykke "
                ,"Vaihda Fhas: n välillä painamalla "
                ,"Skift mellem Fhas ved at trykke på "
                ,"Wissel tussen Fhas door op te drukken "
                ,"Αντικατάσταση μεταξύ Fhas πατώντας "
                ,"Přepněte mezi Fhas stisknutím "
                ,"Разменете между Fhas, като натиснете "
            });
        }
        // Head of a two-part sentence: the English entry ends with "Press " and tut_6_1 starts
        // with a space. NOR slot 14 ends with "Trykk ".
        if (key.equalsIgnoreCase("tut_6_0")) {
            found = true;
            localisation = loc_switch(new String[]
                {"This new Fha has the ability to destroy walls. Press "
                ,"Este nuevo Fha tiene la capacidad de destruir paredes. Prensa "
                ,"Questa nuova Fha ha la capacità di distruggere i muri. Stampa "
                ,"Este novo Fha tem a capacidade de destruir paredes. Imprensa "
                ,"Dieser neue Fha hat die Fähigkeit, Wände zu zerstören. Drücken Sie "
                ,"Novam facultatem habet fha dissipare murum. Deprimendo "
                ,"Ce nouveau Fha possède la capacité de détruire les murs. Appuyez sur "
                ,"Этот новый Fha способен разрушать стены. Нажмите "
                ,"Ta nowa Fha ma zdolność niszczenia murów. Naciśnij "
                ,"Ez az új Fha képes elpusztítani a falakat. Sajtó "
                ,"Цей новий Fha має здатність руйнувати стіни. Прес "
                ,"Bu yeni Fha duvarları yok etme yeteneğine sahiptir. Basın "
                ,"Acest nou Fha are capacitatea de a distruge zidurile. Presa "
                ,"Denna nya Fha har förmågan att förstöra väggar. Tryck "
                ,"Denne nye Fha har evnen til å ødelegge vegger. Trykk "
                ,"Tämä uusi Fha pystyy tuhoamaan seinät. Lehdistö "
                ,"Denne nye Fha har evnen til at ødelægge vægge. Trykke "
                ,"Deze nieuwe Fha heeft het vermogen om muren te vernietigen. Druk op "
                ,"Αυτό το νέο Fha έχει την ικανότητα να καταστρέψει τοίχους. Τύπος "
                ,"Tento nový Fha má schopnost zničit stěny. Lis "
                ,"Този нов Fha има способността да унищожи стените. Натиснете "
            });
        }
        // Tail that starts with a space. ESP slot 1 returns " mientras pegas en la pared que
        // bloquea el camino.".
        if (key.equalsIgnoreCase("tut_6_1")) {
            found = true;
            localisation = loc_switch(new String[]
                {" while next to the blocking wall."
                ," mientras pegas en la pared que bloquea el camino."
                ," come incollare sul muro che blocca il percorso."
                ," enquanto você cola na parede que bloqueia o caminho."
                ," während du an die Wand klebst, die den Weg versperrt."
                ," crustulum cum pariete iter consequat."
                ," alors que vous vous collez sur le mur qui bloque le chemin."
                ," а рядом с блокирующей стеной."
                ," podczas gdy obok ściany blokującej."
                ," míg a blokk fal mellett."
                ," а біля стінки блокування."
                ," engelleme duvarının yanında."
                ," în timp ce lângă peretele de blocare."
                ," medan bredvid blockeringsväggen."
                ," mens ved siden av blokkvegg."
                ," samalla kun seisoo seinän vieressä."
                ," mens ved siden af blokeringsvæggen."
                ," terwijl naast de blokkerende muur."
                ," ενώ δίπλα στον τοίχο απόφραξης."
                ," zatímco vedle blokovací stěny."
                ," докато сте близо до блокиращата стена."
            });
        }
        // A short line ending in "...". GER slot 4 is "Gehe nach oben...".
        if (key.equalsIgnoreCase("tut_7")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Go up..."
                ,"Ir a la cima..."
                ,"Vai in alto..."
                ,"Ir para o topo..."
                ,"Gehe nach oben..."
                ,"Ad summum..."
                ,"Allez en haut..."
                ,"Подниматься..."
                ,"Wchodzić..."
                ,"Felmegy..."
                ,"Підніматися..."
                ,"Yukarı git..."
                ,"Dute sus..."
                ,"Gå upp..."
                ,"Gå opp..."
                ,"Mene ylös..."
                ,"Gå op..."
                ,"Omhoog gaan..."
                ,"Ανεβαίνω..."
                ,"Jít nahoru..."
                ,"Отиди горе..."
            });
        }
        // Ends with a space so more text can follow. ITA slot 2 ends with "premendo ".
        if (key.equalsIgnoreCase("tut_8")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Every Fha unleashes a special power when you press "
                ,"Cada Fha tiene una potencia especial que se activa presionando "
                ,"Ogni Fha ha un potere speciale che viene attivato premendo "
                ,"Cada Fha tem um poder especial que é ativado pressionando "
                ,"Jeder Fha hat eine besondere Kraft, die durch Drücken aktiviert wird "
                ,"Fha quisque habet specialem virtutem quae est vitae deprimendo "
                ,"Chaque Fha possède un pouvoir spécial qui est activé en appuyant sur "
                ,"Каждый Fha выдает специальную силу при нажатии "
                ,"Każda Fha wyzwala specjalną moc po naciśnięciu "
                ,"Minden Fha kivált egy különleges hatalmat, amikor megnyomja "
                ,"Кожна Fha звільняє особливу силу при натисканні "
                ,"Her Fha bastığınızda özel bir güç çıkarır "
                ,"Fiecare Fha eliberează o putere specială când apăsați "
                ,"Varje Fha släpper ut en speciell kraft när du trycker på "
                ,"Hver Fha frigjør en spesiell kraft når du trykker på "
                ,"Jokainen Fha vapauttaa erikoisvoiman, kun painat "
                ,"Hver Fha frigiver en særlig kraft, når du trykker på "
                ,"Elke Fha laat een speciale kracht los als je op drukt "
                ,"Κάθε Fha απελευθερώνει μια ειδική ισχύ όταν πιέζετε "
                ,"Každý Fha uvolní speciální sílu, když stisknete tlačítko "
                ,"Всеки Fha пуска специално захранване, когато натискате "
            });
        }
        // Sentences of any length still take exactly one slot each. Under FRA, slot 6 returns the
        // whole French sentence as one string.
        if (key.equalsIgnoreCase("tut_9")) {
            found = true;
            localisation = loc_switch(new String[]
                {"The first Fha has the power to restore the morale of the team. There is no power cost or morale cost in this tutorial."
                ,"El primer Fha tiene el poder especial de restaurar la moral del equipo. No hay ningún costo para el uso de la energía y no hay moral en este tutorial."
                ,"Il primo Fha ha il potere di ripristinare il morale della squadra. Non vi è alcun costo per l'uso del potere e non c'è morale in questo tutorial"
                ,"O primeiro Fha tem o poder especial de restaurar o moral da equipe. Não há custo para o uso de energia e não há moral neste tutorial."
                ,"Der erste Fha hat die besondere Kraft, die Moral des Teams wiederherzustellen. Es gibt keine Kosten für die Verwendung von Kraft und es gibt keine Moral in diesem Tutorial."
                ,"Primum est specialis virtus habet Fha ad bigas animos restituet. Pretium pro usu non est virtus moralis, et hoc nulla consequat."
                ,"Le premier Fha possède le pouvoir spécial de restaurer le moral de l'équipe. Il n'y a pas de coût à l'usage de pouvoir et il n'y a pas de moral dans ce tutoriel."
                ,"Первый Fha имеет право восстановить моральный дух команды. В этом уроке нет стоимости энергии или морального духа."
                ,"Pierwsza Fha ma moc przywrócenia morale zespołu. W tym samouczku nie ma kosztów energii ani kosztu morale."
                ,"Az első Fha-nak van ereje visszaállítani a csapat morálját. Ebben a bemutatóban nincs energia költség vagy morál költség."
                ,"Перша Fha має право відновити моральний дух команди. У цьому навчальному посібнику немає витрат на енергію або моральні витрати."
                ,"İlk Fha takımın moralini yeniden kurma gücüne sahiptir. Bu eğitimde güç maliyeti veya moral maliyeti yoktur."
                ,"Primul Fha are puterea de a restabili moralul echipei. Nu există costuri de putere sau costuri morale în acest tutorial."
                ,"Den första Fha har makt att återställa teamets moral. Det finns ingen energikostnad eller moralkostnad i denna handledning."
                ,"Den første Fha har makt til å gjenopprette lagets moral. Det er ingen strømkostnad eller moralkostnad i denne opplæringen."
                ,"Ensimmäisellä Fha: lla on valta palauttaa ryhmän moraali. Tässä opetusohjelmassa ei ole kustannuksia tai moraalikustannuksia."
                ,"Den første Fha har magt til at genskabe holdets moral. Der er ingen strømomkostninger eller moralomkostninger i denne vejledning."
                ,"De eerste Fha heeft de macht om het moreel van het team te herstellen. Er zijn geen energiekosten of morele kosten in deze zelfstudie."
                ,"Το πρώτο Fha έχει τη δύναμη να αποκαταστήσει το ηθικό της ομάδας. Δεν υπάρχει κόστος εξουσίας ή κόστος ηθικής σε αυτό το σεμινάριο."
                ,"První Fha má sílu obnovit morálku týmu. Neexistují žádné náklady na energii ani náklady na morálku v tomto kurzu."
                ,"Първият Fha има силата да възстанови морала на отбора. Няма разходи за мощност или разходи за морал в този урок."
            });
        }
        // Apostrophes and parentheses are ordinary characters inside the literal and need no
        // escaping. FRA returns the sentence that ends "(dans n'importe quelle direction).".
        if (key.equalsIgnoreCase("tut_10")) {
            found = true;
            localisation = loc_switch(new String[]
                {"The second Fha can destroy walls (in every direction)."
                ,"El segundo Fha puede destruir las paredes (en cualquier dirección)."
                ,"Il secondo Fha può distruggere i muri (in qualsiasi direzione)."
                ,"O segundo Fha pode destruir as paredes (em qualquer direção)."
                ,"Der zweite Fha kann die Wände zerstören (in jede Richtung)."
                ,"Alteram potest destruere muros Fha (quocunque fertur)."
                ,"Le second Fha peut détruire les murs (dans n'importe quelle direction)."
                ,"Второй Fha может разрушить стены (во всех направлениях)."
                ,"Druga Fha może zniszczyć ściany (we wszystkich kierunkach)."
                ,"A második Fha elpusztíthatja a falakat (minden irányban)."
                ,"Другий Fha може знищити стіни (у всіх напрямках)."
                ,"İkinci Fha duvarları (her yönde) yok edebilir."
                ,"Al doilea Fha poate distruge pereții (în fiecare direcție)."
                ,"Den andra Fha kan förstöra väggarna (i alla riktningar)."
                ,"Den andre Fha kan ødelegge vegger (i alle retninger)."
                ,"Toinen Fha voi tuhota seinät (joka suuntaan)."
                ,"Den anden Fha kan ødelægge vægge (i alle retninger)."
                ,"De tweede Fha kan muren vernietigen (in elke richting)."
                ,"Το δεύτερο Fha μπορεί να καταστρέψει τοίχους (σε κάθε κατεύθυνση)."
                ,"Druhá Fha může zničit stěny (ve všech směrech)."
                ,"Втората Fha може да унищожи стените (във всяка посока)."
            });
        }
        // A complete sentence with no spacing at either end. ESP slot 1 returns the Spanish
        // sentence.
        if (key.equalsIgnoreCase("tut_11")) {
            found = true;
            localisation = loc_switch(new String[]
                {"The third and last Fha has the power to find the path towards the exit."
                ,"El tercer y último Fha tiene el poder especial de siempre poder encontrar el camino hacia la salida."
                ,"Il terzo e ultimo Fha ha il potere speciale di essere sempre in grado di trovare la via per l'uscita."
                ,"O terceiro e último Fha tem o poder especial de sempre poder encontrar o caminho para a saída."
                ,"Der dritte und letzte Fha hat die besondere Kraft, immer den Weg zum Ausgang finden zu können."
                ,"In tertia et ultima Fha facultatem habeat illam semper possit invenire exitum."
                ,"Le troisième et dernier Fha possède le pouvoir spécial de toujours pouvoir trouver le chemin vers la sortie."
                ,"Третий и последний Fha имеет право найти путь к выходу."
                ,"Trzecia i ostatnia Fha ma moc, aby znaleźć drogę do wyjścia."
                ,"A harmadik és az utolsó Fha képes megtalálni a kijárat felé vezető utat."
                ,"Третій і останній Fha має владу знайти шлях до виходу."
                ,"Üçüncü ve son Fha, çıkışa giden yolu bulma gücüne sahiptir."
                ,"Al treilea și ultimul Fha are puterea de a găsi calea către ieșire."
                ,"Den tredje och sista Fha har befogenhet att hitta vägen mot utgången."
                ,"Den tredje og siste Fha har makt til å finne veien mot utkjørselen."
                ,"Kolmas ja viimeinen Fha on voima löytää polku kohti poistumista."
                ,"Den tredje og sidste Fha har beføjelse til at finde stien mod udgangen."
                ,"De derde en laatste Fha heeft de macht om het pad naar de uitgang te vinden."
                ,"Το τρίτο και τελευταίο Fha έχει τη δύναμη να βρει το μονοπάτι προς την έξοδο."
                ,"Třetí a poslední Fha má sílu najít cestu k východu."
                ,"Третият и последен Fha има силата да намери пътя към изхода."
            });
        }
        // Ends with an exclamation mark in every slot. FRA returns "Aussi, il lévite!".
        if (key.equalsIgnoreCase("tut_12")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Also, it levitates!"
                ,"¡Además, él levita!"
                ,"Inoltre, levita!"
                ,"Além disso, ele levita!"
                ,"Außerdem schwebt er!"
                ,"Item, illud volates!"
                ,"Aussi, il lévite!"
                ,"Кроме того, он левит!"
                ,"Również lewituje!"
                ,"Továbbá levitálja is!"
                ,"Також він левітує!"
                ,"Ayrıca, havaya uçurur!"
                ,"De asemenea, ea levitates!"
                ,"Det levit också!"
                ,"Også, det levitates!"
                ,"Lisäksi se levitates!"
                ,"Også det levitates!"
                ,"Ook zweeft het!"
                ,"Επίσης, αφέλει!"
                ,"Také levituje!"
                ,"Също така, той левит!"
            });
        }
        // GER slot 4 returns "Fange das letzte Mitglied deines Teams.". English slot 0 begins with
        // "Collect".
        if (key.equalsIgnoreCase("tut_13")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Collect the last member of your team."
                ,"Atrapa al último miembro de tu equipo."
                ,"Cattura l'ultimo membro della tua squadra."
                ,"Pegue o último membro da sua equipe."
                ,"Fange das letzte Mitglied deines Teams."
                ,"Novissima tua capere membrum dolor."
                ,"Attrapez le dernier membre de votre équipe."
                ,"Соберите последнего члена вашей команды."
                ,"Zbierz ostatniego członka zespołu."
                ,"Gyűjtsd össze csapata utolsó tagját."
                ,"Зберіть останнього члена вашої команди."
                ,"Ekibinizin son üyesini toplayın."
                ,"Colectează ultimul membru al echipei tale."
                ,"Samla den sista medlemmen i ditt lag."
                ,"Samle siste medlem av teamet ditt."
                ,"Kerää tiimisi viimeinen jäsen."
                ,"Saml det sidste medlem af dit hold."
                ,"Verzamel het laatste lid van je team."
                ,"Συλλέξτε το τελευταίο μέλος της ομάδας σας."
                ,"Sbírejte poslední člena týmu."
                ,"Съберете последния член на екипа си."
            });
        }
        // Head with a trailing space, followed by the tut_14_1 tail that starts with a space. ESP
        // slot 1 ends with "la tecla ".
        if (key.equalsIgnoreCase("tut_14_0")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Outside of this tutorial, all powers tied to the "
                ,"Fuera del tutorial, todos los poderes especiales asociados con la tecla "
                ,"Al di fuori del tutorial, tutti i poteri speciali associati alla chiave "
                ,"Fora do tutorial, todos os poderes especiais associados à chave "
                ,"Außerhalb des Tutorials, alle speziellen Befugnisse mit dem Schlüssel verbunden "
                ,"Praeter consequat, specialis vires omnes consociata cum clavis "
                ,"En dehors du tutoriel, tout les pouvoirs spéciaux associés à la clé "
                ,"Вне этого урока все полномочия, связанные с "
                ,"Poza tym samouczkiem, wszystkie uprawnienia związane z "
                ,"Ezen oktatóanyagon kívül minden, a "
                ,"За межами цього підручника всі повноваження прив'язані до "
                ,"Bu öğreticinin dışında, tüm güçler "
                ,"În afara acestui tutorial, toate puterile legate de "
                ,"Utanför denna handledning är alla krafter knutna till "
                ,"Utenfor denne opplæringen er alle krefter knyttet til "
                ,"Tämän opetusohjelman ulkopuolella kaikki valtuudet, jotka on sidottu "
                ,"Udenfor denne vejledning er alle kræfter bundet til "
                ,"Buiten deze tutorial zijn alle krachten verbonden met de "
                ,"Εκτός αυτού του σεμιναρίου, όλες οι δυνάμεις συνδέονται με το "
                ,"Mimo tohoto tutoriálu jsou všechny pravomoci spojené s "
                ,"Извън този урок всички сили, свързани с "
            });
        }
        // Tail of the tut_14 sentence. FRA returns " coûtent des points de pouvoir.".
        if (key.equalsIgnoreCase("tut_14_1")) {
            found = true;
            localisation = loc_switch(new String[]
                {" key will cost power."
                ," puntos de costo de poder."
                ," costano punti di forza."
                ,"  de custo de energia."
                ," Kostenpunkte der Macht."
                ," pretium puncta potentia."
                ," coûtent des points de pouvoir."
                ," ключ будет стоить власти."
                ," klucz będzie kosztować moc."
                ," a kulcs költséghatékonyságot eredményez."
                ," ключ буде коштувати енергію."
                ," anahtar, güce mal olacaktır."
                ," cheie va costa energie."
                ," nyckeln kommer att kosta kraft."
                ," nøkkelen vil koste strøm."
                ," avain maksaa valtaa."
                ," nøglen vil koste strøm."
                ," toets kost kracht."
                ," το κλειδί θα κοστίσει ενέργεια."
                ," klíč bude stát moc."
                ," ключ ще струва мощност."
            });
        }
        // The digits "0" are ordinary characters in the text. RUS slot 7 returns the Russian
        // sentence.
        if (key.equalsIgnoreCase("tut_15")) {
            found = true;
            localisation = loc_switch(new String[]
                {"When a Fha reaches 0 morale or 0 power, it dies!"
                ,"Cuando un Fha no tiene poder ni moral, ¡muere!"
                ,"Quando un Fha non ha né potere né morale, muore!"
                ,"Quando um Fha não tem poder nem moral, ele morre!"
                ,"Wenn ein Fha keine Macht oder keine Moral hat, stirbt er!"
                ,"Cum vero Fha non habet potestatem habeat ultra moralis, et moritur!"
                ,"Quand un Fha n'a plus aucun pouvoir ou n'a plus aucun moral, il meurt!"
                ,"Когда Fha достигает 0 морали или 0 силы, он умирает!"
                ,"Kiedy Fha osiąga 0 morale lub 0 mocy, umiera!"
                ,"Amikor egy Fha eléri a 0 moralitást vagy 0 teljesítményt, akkor meghal!"
                ,"Коли Fha досягає моралі 0 або 0 влади, він помирає!"
                ,"Bir Fha, 0 moral veya 0 güce ulaştığında, ölür!"
                ,"Când un Fha atinge 0 morală sau 0 putere, moare!"
                ,"När en Fha når 0 moral eller 0 makt dör den!"
                ,"Når en Fha når 0 moral eller 0 kraft, dør den!"
                ,"Kun Fha saavuttaa 0 moraalin tai 0 tehon, se kuolee!"
                ,"Når en Fha når 0 moral eller 0 strøm, dør den!"
                ,"Wanneer een Fha 0 moraal of 0 kracht bereikt, sterft hij!"
                ,"Όταν ένα Fha φτάσει 0 ηθικό ή 0 δύναμη, πεθαίνει!"
                ,"Když Fha dosáhne 0 morálky nebo 0 síly, zemře!"
                ,"Когато Fha достигне 0 морал или 0 мощност, той умира!"
            });
        }
        // A long, multi-sentence entry that still counts as one slot. Under FRA, slot 6 returns
        // the text from "Une porte" to "différent.".
        if (key.equalsIgnoreCase("tut_16")) {
            found = true;
            localisation = loc_switch(new String[]
                {"A gate is standing in the way. A red key will open a red gate, or you may just destroy the gate... you may even create a side path."
                ,"Una puerta bloquea el camino. Una tecla roja abre una puerta roja, o simplemente puede destruir la puerta... incluso podría crear una ruta diferente."
                ,"Una porta blocca il percorso. Una chiave rossa apre una porta rossa, o puoi semplicemente distruggere la porta... potresti anche creare un percorso diverso."
                ,"Uma porta bloqueia o caminho. Uma chave vermelha abre uma porta vermelha, ou você pode simplesmente destruir a porta... você pode até criar um caminho diferente."
                ,"Eine Tür versperrt den Weg. Ein roter Schlüssel öffnet eine rote Tür, oder Sie können nur die Tür zerstören... Sie könnten sogar einen anderen Weg erstellen."
                ,"A cuneos viam portae. Clavem rubrum ad rubrum ostium aperis, et conteret vos tantum partum a diversis ostium... te quidem vestri semita."
                ,"Une porte bloque le chemin. Une clé rouge ouvre une porte rouge, ou bien vous pouvez simplement détruire la porte... vous pouriez même vous créer un chemin différent."
                ,"Ворота стоят на пути. Ворота стоят на пути. Красный ключ откроет красные ворота, или вы можете просто уничтожить ворота ... вы даже можете создать боковой путь."
                ,"Brama stoi na drodze. Czerwony klawisz otworzy czerwoną bramę lub możesz po prostu zniszczyć bramę... możesz nawet stworzyć boczną ścieżkę."
                ,"Egy kapu áll az úton. A piros gomb megnyitja a piros kaput, vagy csak elpusztíthatja a kaput... még akkor is létrehozhat egy oldalsó utat."
                ,"Ворота стоять на шляху. Червона клавіша відкриє червоні ворота, або ви можете просто руйнувати ворота... Ви навіть можете створити бічний шлях."
                ,"Yolda bir kapı duruyor. Kırmızı bir anahtar kırmızı bir kapı açacak ya da kapıyı yok edebileceksiniz... hatta bir yan yol bile yaratabilirsiniz."
                ,"O poartă stă în cale. O cheie roșie va deschide o poartă roșie sau poate veți distruge poarta ... chiar puteți crea o cale laterală."
                ,"En port står i vägen. En röd nyckel öppnar en röd port, eller du kan bara förstöra porten... du kan till och med skapa en sidoväg."
                ,"En port står på vei. En rød nøkkel åpner en rød gate, eller du kan bare ødelegge porten... du kan til og med lage en sidevei."
                ,"Portti seisoo tiellä. Punainen avain avaa punaisen portin, tai voit tuhota vain portin... voit jopa luoda sivupolun."
                ,"En port står i vejen. En rød nøgle åbner en rød port, eller du kan bare ødelægge porten... du kan endda oprette en sidevej."
                ,"Een poort staat in de weg. Een rode sleutel opent een rode poort of je kunt gewoon de poort vernietigen ... je kunt zelfs een zijpad maken. Wanneer een Fha 0 moraal of 0 kracht bereikt, sterft hij!"
                ,"Μια πόρτα στέκεται στο δρόμο. Ένα κόκκινο κλειδί θα ανοίξει μια κόκκινη πύλη, ή μπορεί να καταστρέψει μόνο την πύλη... μπορείτε ακόμη και να δημιουργήσετε μια πλευρική διαδρομή."
                ,"Brána stojí v cestě. Červeným klíčem se otevře červená brána nebo můžete zničit bránu... můžete dokonce vytvořit vedlejší cestu."
                ,"В пътя стое врата. Червеният ключ ще отвори червена порта или може би ще унищожите портата ... дори може да създадете страничен път."
            });
        }
        // "TAB" appears in every entry except Turkish slot 11, which uses "SEKME". Under ANG the
        // English sentence is returned.
        if (key.equalsIgnoreCase("tut_17")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Outside of this tutorial, you may press TAB to look at useful information."
                ,"Además del tutorial, puede presionar TAB para mostrar una interfaz informativa."
                ,"Oltre al tutorial, puoi premere TAB per visualizzare un'interfaccia informativa."
                ,"Além do tutorial, você pode pressionar TAB para exibir uma interface informativa."
                ,"Neben dem Tutorial können Sie auf TAB drücken, um eine informative Oberfläche anzuzeigen."
                ,"Nullam extra potes ostendere informativus interface instare TAB."
                ,"En dehors du tutoriel, vous pouvez appuyer sur TAB pour afficher une interface informative."
                ,"Вне этого урока вы можете нажать TAB, чтобы посмотреть полезную информацию."
                ,"Poza tym samouczkiem możesz nacisnąć klawisz TAB, aby wyświetlić przydatne informacje."
                ,"E tananyagon kívül nyomd le a TAB billentyűt, hogy hasznos információkat nézzen meg."
                ,"За межами цього підручника, ви можете натиснути TAB, щоб переглянути корисну інформацію."
                ,"Bu eğiticinin dışında, yararlı bilgilere bakmak için SEKME tuşuna basabilirsiniz."
                ,"În afara acestui tutorial, puteți apăsa TAB pentru a consulta informații utile."
                ,"Utanför denna handledning kan du trycka på TAB för att titta på användbar information."
                ,"Utenom denne opplæringen kan du trykke på TAB for å se på nyttig informasjon."
                ,"Tämän opetusohjelman ulkopuolella voit painaa TAB-painiketta tarkastellaksesi hyödyllisiä tietoja."
                ,"Uden for denne vejledning kan du trykke på TAB for at se nyttige oplysninger."
                ,"Buiten deze zelfstudie kunt u op TAB drukken om nuttige informatie te bekijken."
                ,"Έξω από αυτό το σεμινάριο, μπορείτε να πατήσετε το TAB για να δείτε χρήσιμες πληροφορίες."
                ,"Mimo této výukové programy můžete stisknout tlačítko TAB a podívat se na užitečné informace."
                ,"Извън този урок можете да натиснете TAB, за да разгледате полезна информация."
            });
        }
        // Under FRA, slot 6 returns "Ce Fha vous aidera a retrouver votre moral.". CZC slot 19
        // returns "Fha pomůže obnovit morálku.".
        if (key.equalsIgnoreCase("tut_18")) {
            found = true;
            localisation = loc_switch(new String[]
                {"This Fha will help restore morale."
                ,"Este Fha te ayudará a recuperar tu moral."
                ,"Questa Fha ti aiuterà a ritrovare il morale."
                ,"Este Fha irá ajudá-lo a recuperar sua moral."
                ,"Dieser Fha wird dir helfen, deine Moral zurückzugewinnen."
                ,"Fha auxiliatus sum tibi hoc videas animos colligerent."
                ,"Ce Fha vous aidera a retrouver votre moral."
                ,"Этот Fha поможет восстановить моральный дух."
                ,"Ta Fha pomoże przywrócić morale."
                ,"Ez a Fha segít a morál helyreállításában."
                ,"Це Fha допоможе відновити моральний дух."
                ,"Bu Fha, moralin yenilenmesine yardımcı olacak."
                ,"Acest Fha va ajuta la restaurarea moralului."
                ,"Denna Fha kommer att hjälpa till att återställa moralen."
                ,"Denne Fha vil bidra til å gjenopprette moralen."
                ,"Tämä Fha auttaa palauttamaan moraalin."
                ,"Denne Fha vil hjælpe med at genoprette moralen."
                ,"Deze Fha zal het moreel helpen herstellen."
                ,"Αυτό το Fha θα βοηθήσει στην αποκατάσταση του ηθικού."
                ,"Fha pomůže obnovit morálku."
                ,"Това Fha ще помогне за възстановяване на морала."
            });
        }
        // Companion to tut_18. GER slot 4 returns the German sentence that ends "Kraft
        // zurückzugewinnen.".
        if (key.equalsIgnoreCase("tut_19")) {
            found = true;
            localisation = loc_switch(new String[]
                {"This Fha will help restore power."
                ,"Este Fha te ayudará a recuperar tu poder."
                ,"Questa Fha ti aiuterà a recuperare il tuo potere."
                ,"Este Fha irá ajudá-lo a recuperar seu poder."
                ,"Dieser Fha wird dir helfen, deine Kraft zurückzugewinnen."
                ,"Fha auxiliatus sum tibi hanc potestatem videas."
                ,"Ce Fha vous aidera à retrouver votre pouvoir."
                ,"Эта Fha поможет восстановить силу."
                ,"Ta Fha pomoże przywrócić moc."
                ,"Ez a Fha segít a hatalom visszaállításában."
                ,"Це Fha допоможе відновити владу."
                ,"Bu Fha iktidarı geri kazanmaya yardımcı olacak."
                ,"Acest Fha va ajuta la restabilirea puterii."
                ,"Denna Fha hjälper till med att återställa kraften."
                ,"Denne Fha vil hjelpe til med å gjenopprette kraften."
                ,"Tämä Fha auttaa palauttamaan valtaa."
                ,"Denne Fha vil hjælpe med at genoprette strømmen."
                ,"Deze Fha zal helpen de kracht te herstellen."
                ,"Αυτό το Fha θα βοηθήσει στην αποκατάσταση της εξουσίας."
                ,"Fha pomůže obnovit energii."
                ,"Това Fha ще помогне за възстановяване на властта."
            });
        }
        // Two sentences in one slot. POR slot 3 returns the Portuguese text, which starts "Este
        // Fha".
        if (key.equalsIgnoreCase("tut_20")) {
            found = true;
            localisation = loc_switch(new String[]
                {"This Fha sells you drugs. Drugs are bad, and you should feel bad."
                ,"Este Fha quiere venderte drogas. Las drogas son malas y deberías sentirte mal."
                ,"Questa Fha vuole venderti la droga. Le droghe sono cattive e dovresti sentirti male."
                ,"Este Fha quer te vender drogas. As drogas são ruins e você deve se sentir mal."
                ,"Diese Fha will dir Drogen verkaufen. Die Drogen sind schlecht und du solltest dich schlecht fühlen."
                ,"Haec vero Fha vendere velit, non venenum. Malum et malum venenum sentiret."
                ,"Ce Fha veut vous vendre de la drogue. Les drogues sont mauvaises, et vous devriez vous sentir mauvais."
                ,"Эта Fha продает вам наркотики. Наркотики плохие, и вы должны чувствовать себя плохо."
                ,"Ta Fha sprzedaje ci narkotyki. Narkotyki są złe i powinieneś czuć się źle."
                ,"Ez a Fha gyógyszereket árul. A kábítószerek rosszak, és rosszul érzed magad."
                ,"Це Fha продає вам наркотики. Препарати погані, і ви повинні відчувати себе погано."
                ,"Bu Fha size uyuşturucu satıyor. Uyuşturucular kötü ve kendinizi kötü hissetmelisiniz."
                ,"Fha îți vinde droguri. Drogurile sunt rele și ar trebui să te simți rău."
                ,"Denna Fha säljer dig droger. Droger är dåliga, och du borde känna dig dålig."
                ,"Denne Fha selger deg stoffer. Narkotika er dårlig, og du burde føle deg dårlig."
                ,"Tämä Fha myy sinulle huumeita. Huumeet ovat huonoja, ja sinun pitäisi tuntua pahalta."
                ,"Denne Fha sælger dig medicin. Narkotika er dårligt, og du skal føle dig dårlig."
                ,"Deze Fha verkoopt je drugs. Medicijnen zijn slecht en je zou je slecht moeten voelen."
                ,"Αυτό το Fha σου πουλά τα ναρκωτικά. Τα ναρκωτικά είναι κακά και θα πρέπει να αισθάνεστε άσχημα."
                ,"Fha ti prodává léky. Drogy jsou špatné a měli byste se cítit špatně."
                ,"Това Fha ви продава наркотици. Наркотиците са лоши и трябва да се почувствате зле."
            });
        }
        // Ends with a full stop after "..." in the middle of the text. HOL slot 17 returns the
        // Dutch entry.
        if (key.equalsIgnoreCase("tut_21")) {
            found = true;
            localisation = loc_switch(new String[]
                {"These were very bad drugs... Because drugs are bad."
                ,"Estas fueron drogas muy malas... porque las drogas son malas."
                ,"Erano droghe molto cattive... Perché le droghe sono cattive."
                ,"Estas eram drogas muito ruins... Porque as drogas são ruins."
                ,"Das sind sehr schlechte Pillen... weil sie nur schlecht sein können."
                ,"Quod est pessimum... remediis nisi malus."
                ,"Ce sont de très mauvaises pillules... parce qu'elles ne pouvaient qu'être mauvaises."
                ,"Это были очень плохие наркотики... Потому что наркотики плохие."
                ,"To były bardzo złe leki... Ponieważ narkotyki są złe."
                ,"Ezek nagyon rossz drogok voltak... mert a kábítószerek rosszak."
                ,"Це були дуже погані наркотики... Тому що наркотики погані."
                ,"Bunlar çok kötü uyuşturuculardı... Çünkü uyuşturucu kötüdür."
                ,"Acestea erau droguri foarte proaste... Pentru că drogurile sunt rele."
                ,"Det var mycket dåliga droger... Eftersom droger är dåliga."
                ,"Disse var veldig dårlige rusmidler... Fordi narkotika er dårlig."
                ,"Nämä olivat huonoja huumeita... Koska huumeet ovat huonoja."
                ,"Det var meget dårlige stoffer... Fordi narkotika er dårligt."
                ,"Dit waren erg slechte medicijnen... Omdat medicijnen slecht zijn."
                ,"Αυτά ήταν πολύ κακά φάρμακα... Επειδή τα ναρκωτικά είναι κακά."
                ,"Byly to velmi špatné drogy... Protože drogy jsou špatné."
                ,"Това са много лоши наркотици ... Защото наркотиците са лоши."
            });
        }
        // "ESCAPE" appears in every entry. DEN slot 16 returns "Du vinder ved at trykke på
        // ESCAPE-tasten.".
        if (key.equalsIgnoreCase("tut_22")) {
            found = true;
            localisation = loc_switch(new String[]
                {"You win by pressing the ESCAPE key."
                ,"Usted gana el juego presionando ESCAPE."
                ,"Vinci il gioco premendo ESCAPE."
                ,"Você ganha o jogo pressionando ESCAPE."
                ,"Du gewinnst das Spiel mit ESCAPE."
                ,"Vincere ludum es ESCAPE deprimendo."
                ,"Vous gagnez le jeu en appuyant sur ESCAPE."
                ,"Вы выигрываете, нажимая клавишу ESCAPE."
                ,"Wygrywasz, naciskając klawisz ESCAPE."
                ,"Az ESCAPE gomb megnyomásával nyerhet."
                ,"Ви виграєте, натиснувши клавішу ESCAPE."
                ,"ESCAPE tuşuna basarak kazanırsınız."
                ,"Câștigați prin apăsarea tastei ESCAPE."
                ,"Du vinner genom att trycka på ESCAPE-tangenten."
                ,"Du vinner ved å trykke på ESCAPE-tasten."
                ,"Voitat painamalla ESCAPE-näppäintä."
                ,"Du vinder ved at trykke på ESCAPE-tasten."
                ,"Je wint door op de ESCAPE-toets te drukken."
                ,"Κερδίζετε πατώντας το πλήκτρο ESCAPE."
                ,"Vyhráváte stisknutím klávesy ESCAPE."
                ,"Вие печелите, като натиснете клавиша ESCAPE."
            });
        }
        // FRA returns "Classement". Slots 13, 16 and 17 all hold "Ranking".
        if (key.equalsIgnoreCase("Leaderboard")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Leaderboard"
                ,"Clasificación"
                ,"Classifica"
                ,"Melhores"
                ,"Bestenliste"
                ,"Optimum"
                ,"Classement"
                ,"Pанжирование"
                ,"Records"
                ,"Ranglistán"
                ,"Pанжування"
                ,"Sıralaması"
                ,"Clasament"
                ,"Ranking"
                ,"Rangering"
                ,"Sijoitus"
                ,"Ranking"
                ,"Ranking"
                ,"Kατάταξη"
                ,"Pořadí"
                ,"Kласиране"
            });
        }
        // FRA returns "Meilleur pointage". GER slot 4 returns "Bestes Ergebnis".
        if (key.equalsIgnoreCase("Best Score")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Score"
                ,"Mejor puntuación"
                ,"Miglior punteggio"
                ,"Melhor pontuação"
                ,"Bestes Ergebnis"
                ,"Tallia optimus"
                ,"Meilleur pointage"
                ,"Лучший результат"
                ,"Najlepszy wynik"
                ,"Legjobb eredmény"
                ,"Кращий результат"
                ,"En iyi puan"
                ,"Cel mai bun scor"
                ,"Bästa poäng"
                ,"Beste poeng"
                ,"Paras tulos"
                ,"Bedste score"
                ,"Beste score"
                ,"Καλύτερο αποτέλεσμα"
                ,"Nejlepší skóre"
                ,"Най-добър резултат"
            });
        }
        // ITA slot 2 returns "Miglior tempo". NOR slot 14 returns "Beste tiden".
        if (key.equalsIgnoreCase("Best Time")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Time"
                ,"Mejor tiempo"
                ,"Miglior tempo"
                ,"Melhor tempo"
                ,"Beste Zeit"
                ,"Tempus optimum"
                ,"Meilleur temps"
                ,"Лучшее время"
                ,"Najlepszy czas"
                ,"Legjobb idő"
                ,"Найкращий час"
                ,"En iyi zaman"
                ,"Cel mai bun timp"
                ,"Lämpligast tid"
                ,"Beste tiden"
                ,"Paras aika"
                ,"Bedste tid"
                ,"Beste tijd"
                ,"Καλύτερη στιγμή"
                ,"Nejlepší čas"
                ,"Най-доброто време"
            });
        }
        // ESP slot 1 returns "Mejor prima". FRA returns "Meilleur bonus".
        if (key.equalsIgnoreCase("Best Bonus")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Bonus"
                ,"Mejor prima"
                ,"Miglior indennità"
                ,"Melhor bônus"
                ,"Beste Boni"
                ,"Donum optimum"
                ,"Meilleur bonus"
                ,"Лучший бонус"
                ,"Najlepszy premia"
                ,"Legjobb bónusz"
                ,"Кращий бонус"
                ,"En İyi Bonus"
                ,"Cel mai bun bonus"
                ,"Bästa bonusen"
                ,"Beste bonus"
                ,"Paras bonus"
                ,"Bedste bonus"
                ,"Beste bonus"
                ,"Καλύτερο μπόνους"
                ,"Nejlepší bonus"
                ,"Най-добър бонус"
            });
        }
        // SUE slot 13 and NOR slot 14 keep the English word "Mark". FRA returns "Meilleur
        // marques".
        if (key.equalsIgnoreCase("Best Mark")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Mark"
                ,"Mejor marcadas"
                ,"Miglior segnate"
                ,"Melhor marcadas"
                ,"Beste markiert"
                ,"Notatis optimum"
                ,"Meilleur marques"
                ,"Лучший знак"
                ,"Najlepszy blizna"
                ,"Legjobb heg"
                ,"Кращий знак"
                ,"En İyi İşaret"
                ,"Cele mai bune note"
                ,"Bästa Mark"
                ,"Beste Mark"
                ,"Paras merkki"
                ,"Bedste Mark"
                ,"Beste teken"
                ,"Καλύτερα σημάδια"
                ,"Nejlepší jizvy"
                ,"Най-добър Марк"
            });
        }
        // The key says "Breach", but slot 0 reads "Best Broken". A lookup of "Best Broken" is
        // unknown.
        if (key.equalsIgnoreCase("Best Breach")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Broken"
                ,"Mejor rotas"
                ,"Miglior rotte"
                ,"Melhor quebradas"
                ,"Beste kaputt"
                ,"Contritum optimum"
                ,"Meilleur brisés"
                ,"Лучший сломанный"
                ,"Najlepszy zepsuty"
                ,"Legjobb törött"
                ,"Кращий зламаний"
                ,"En iyi kırık"
                ,"Cel mai bine rupt"
                ,"Bästa brott"
                ,"Beste brudd"
                ,"Paras rikkomus"
                ,"Bedste brud"
                ,"Beste schending"
                ,"Καλύτερο σπασμένο"
                ,"Nejlepší Broken"
                ,"Най-доброто унищожение"
            });
        }
        // GER slot 4 reuses the word from the Distance Travelled array, "Beste Zurückgelegte". FRA
        // returns "Meilleur distance".
        if (key.equalsIgnoreCase("Best Distance")) {
            found = true;
            localisation = loc_switch(new String[]
                {"Best Distance"
                ,"Mejor distancia"
                ,"Miglior distanza"
                ,"Melhor distância"
                ,"Beste Zurückgelegte"
                ,"Spatium optimum"
                ,"Meilleur distance"
                ,"Лучшее расстояние"
                ,"Najlepsza odległość"
                ,"Legjobb távolság"
                ,"Найкраща відстань"
                ,"En iyi mesafe"
                ,"Distanta maxima"
                ,"Bästa avståndet"
                ,"Beste Avstand"
                ,"Paras etäisyys"
                ,"Bedste afstand"
                ,"Beste afstand"
                ,"Καλύτερη Απόσταση"
                ,"Nejlepší vzdálenost"
                ,"Най-доброто разстояние"
            });
        }

        // Reached only when no test matched. localisation still holds the key, so the message
        // shows the input as given. It prints to standard output on every failed lookup, so
        // repeating a missing key repeats the line.
        if (!found) {
            System.out.println("unknown key: " + localisation);
        }
        
        // Either the translation for the current language or, for an unknown key, the key exactly
        // as passed in.
        return localisation;
    }
    

}
