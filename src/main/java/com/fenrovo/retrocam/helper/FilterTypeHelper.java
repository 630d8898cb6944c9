/*
 * Holds static lookup tables for the MagicFilter library's filter types. An ordered array lists
 * the types on offer, and three switch-based mappers turn a type into a string resource id for its
 * label, a thumbnail name string, and a color resource id. The mappers hold no state and do not
 * call each other. Every member of types has its own case in the name and thumbnail switches,
 * while the color switch lacks some of them and lets those fall back to a light grey. A filter
 * added to types needs a case in each mapper, or it quietly takes that mapper's fallback.
 */
package com.fenrovo.retrocam.helper;

import com.fenrovo.retrocam.R;
import com.seu.magicfilter.filter.helper.MagicFilterType;

/**
 * Holds only static members, so it is used without creating an instance.
 */
public class FilterTypeHelper {
    /**
     * Order matters. Index 0 is NONE, and any code that stores or passes a filter as an index into
     * this array depends on the positions. Inserting an entry in the middle shifts every later
     * index by one, and the list does not include the CRAYON or SKETCH constants handled below.
     */
    public static MagicFilterType[] types = new MagicFilterType[]{
            MagicFilterType.NONE,
            MagicFilterType.GREENVY,
            MagicFilterType.BABYFACE,
            MagicFilterType.RIVERSANDRAIN,
            MagicFilterType.MONTHWING,
            MagicFilterType.GOSHINYOURHEAD,
            MagicFilterType.FOGGYBLUE,
            MagicFilterType.FRESHBLUE,
            MagicFilterType.SKYPEBLUE,
            MagicFilterType.WINDOWWARMTH, //9
            MagicFilterType.AFTERTWINLUNGS,
            MagicFilterType.BLOODORANGE,
            MagicFilterType.WILDATHEART,
            MagicFilterType.SPARK,
            MagicFilterType.LULLABYE,
            MagicFilterType.OLDPOSTCARD,
            MagicFilterType.AUGUSTMARCH,
            MagicFilterType.AFTERGLOW,
            MagicFilterType.FAIRYTALE,
            MagicFilterType.SUNRISE,
            MagicFilterType.SUNSET,
            MagicFilterType.WHITECAT,
            MagicFilterType.BLACKCAT,
            MagicFilterType.HUDSON,
            MagicFilterType.LEMON,
            MagicFilterType.KISSKISS,
            MagicFilterType.SKINWHITEN,
            MagicFilterType.HEALTHY,
            MagicFilterType.COLDDESERT,
            MagicFilterType.SWEETS,
            MagicFilterType.MYSTERY,
            MagicFilterType.TOES,
            MagicFilterType.ROMANCE,
            MagicFilterType.SAKURA,
            MagicFilterType.WARM,
            MagicFilterType.ANTIQUE,
            MagicFilterType.NOSTALGIA,
            MagicFilterType.CALM,
            MagicFilterType.LATTE,
            MagicFilterType.TENDER,
            MagicFilterType.COOL,
            MagicFilterType.EMERALD,
            MagicFilterType.EVERGREEN,
            MagicFilterType.AMARO,
            MagicFilterType.BRANNAN,
            MagicFilterType.BROOKLYN,
            MagicFilterType.EARLYBIRD,
            MagicFilterType.FREUD,
            MagicFilterType.HEFE,
            MagicFilterType.INKWELL,
            MagicFilterType.KEVIN,
            MagicFilterType.N1977,
            MagicFilterType.NASHVILLE,
            MagicFilterType.PIXAR,
            MagicFilterType.RISE,
            MagicFilterType.SIERRA,
            MagicFilterType.SUTRO,
            MagicFilterType.TOASTER2,
            MagicFilterType.VALENCIA,
            MagicFilterType.WALDEN,
            MagicFilterType.XPROII,
            MagicFilterType.GOLLDENT,
            MagicFilterType.PISTOL,
            MagicFilterType.COUNTRY,
            MagicFilterType.TRAINS
    };

    /**
     * Maps a filter type to the R.string id of its display label. The caller resolves the id to
     * text, for example with Context.getString.
     */
    public static int FilterType2Name(MagicFilterType type) {
        // Switching on a null enum reference throws a NullPointerException before any case is
        // checked, so callers must pass a non-null type.
        switch (type) {
            case NONE:
                // NONE and the default case both return filter_normal, so an unmapped type is
                // labelled the same as no filter.
                return R.string.filter_normal;
            case AMARO:
                return R.string.filter_amaro;
            case ANTIQUE:
                return R.string.filter_antique;

            case CALM:
                return R.string.filter_calm;
            case BLACKCAT:
                return R.string.filter_blackcat;
            case BRANNAN:
                return R.string.filter_brannan;
            case BROOKLYN:
                return R.string.filter_brooklyn;
            case COOL:
                return R.string.filter_cool;
            case LATTE:
                return R.string.filter_latte;
            case TENDER:
                return R.string.filter_tender;
            case EARLYBIRD:
                // R field names are case-sensitive, so this capitalized id has to be written
                // exactly as it is declared in the string resources.
                return R.string.filter_Earlybird;
            case EMERALD:
                return R.string.filter_emerald;
            case EVERGREEN:
                return R.string.filter_evergreen;
            case FREUD:
                return R.string.filter_freud;
            case HEALTHY:
                return R.string.filter_healthy;
            case HEFE:
                return R.string.filter_hefe;
            case HUDSON:
                return R.string.filter_hudson;
            case LEMON:
                return R.string.filter_lemon;
            case MYSTERY:
                return R.string.filter_mystery;
            case TOES:
                return R.string.filter_toes;
            case INKWELL:
                return R.string.filter_inkwell;
            case KEVIN:
                return R.string.filter_kevin;
            case N1977:
                // Java identifiers cannot start with a digit, so N1977 is the constant name, while
                // its label id is filter_1977.
                return R.string.filter_1977;
            case NASHVILLE:
                return R.string.filter_nashville;
            case NOSTALGIA:
                return R.string.filter_nostalgia;
            case PIXAR:
                return R.string.filter_pixar;
            case RISE:
                return R.string.filter_rise;
            case ROMANCE:
                return R.string.filter_romance;
            case SAKURA:
                return R.string.filter_sakura;
            case SIERRA:
                return R.string.filter_sierra;
            case SKINWHITEN:
                return R.string.filter_skinwhiten;
            case SUNRISE:
                return R.string.filter_sunrise;
            case SUNSET:
                return R.string.filter_sunset;
            case SUTRO:
                return R.string.filter_sutro;
            case SWEETS:
                return R.string.filter_sweets;
            case TOASTER2:
                // The ids do not follow the constant names mechanically. TOASTER2 maps to
                // filter_toastero here, so a new filter needs its id copied from the resources
                // rather than derived from the constant name.
                return R.string.filter_toastero;
            case VALENCIA:
                return R.string.filter_valencia;
            case WALDEN:
                return R.string.filter_walden;
            case WARM:
                return R.string.filter_warm;
            case WHITECAT:
                return R.string.filter_whitecat;
            case XPROII:
                return R.string.filter_xproii;
            // CRAYON and SKETCH are not in types. These cases serve only callers that pass those
            // constants directly.
            case CRAYON:
                return R.string.filter_crayon;
            case SKETCH:
                return R.string.filter_sketch;
            case LULLABYE:
                // From here on, some ids drop the filter_ prefix (lullabye, spark, blood_orange)
                // while others keep it (filter_fairytale), so each id must match its resource name
                // exactly.
                return R.string.lullabye;
            case GOLLDENT:
                return R.string.filter_goldenhousse;
            case FAIRYTALE:
                return R.string.filter_fairytale;
            case SPARK:
                return R.string.spark;
            case BLOODORANGE:
                return R.string.blood_orange;
            case WILDATHEART:
                return R.string.wild_at_heart;
            case MONTHWING:
                return R.string.moth_wing;
            case GOSHINYOURHEAD:
                return R.string.ghostinyourhead;
            case RIVERSANDRAIN:
                return R.string.rivers_and_rain;
            case FOGGYBLUE:
                return R.string.fogy_blue;
            case FRESHBLUE:
                return R.string.fresh_blue;
            case SKYPEBLUE:
                return R.string.skyblue;
            case COUNTRY:
                return R.string.country;
            case TRAINS:
                return R.string.trains;
            case PISTOL:
                // PISTOL maps to the id piston. The mapping is by explicit case, not by spelling.
                return R.string.piston;
            case OLDPOSTCARD:
                return R.string.old_post_cards;
            case WINDOWWARMTH:
                return R.string.windowwarmth;
            case KISSKISS:
                return R.string.kisskiss;
            case GREENVY:
                return R.string.greenenvy;
            case BABYFACE:
                return R.string.babyface;
            case AUGUSTMARCH:
                return R.string.august_march;
            case AFTERGLOW:
                return R.string.afterglow;
            case AFTERTWINLUNGS:
                return R.string.twin_lungs;
            case COLDDESERT:
                return R.string.colddesert;
            default:
                // Reached only by enum constants that have no case above, since every member of
                // types is listed. Those constants get the same label as NONE.
                return R.string.filter_normal;
        }
    }

    /**
     * Returns a bare name string rather than a resource id, so the caller has to turn it into an
     * image itself. NONE and any unlisted type both give filter_thumb_original.
     */
    public static String FilterType2Thumb(MagicFilterType type) {
        // As in the name mapper, a null type throws a NullPointerException here.
        switch (type) {
            case NONE:
                return "filter_thumb_original";
            case ANTIQUE:
                return "filter_thumb_antique";
            case BLACKCAT:
                return "filter_thumb_blackcat";
            case BROOKLYN:
                return "filter_thumb_brooklyn";
            case BRANNAN:
                return "filter_thumb_brannan";
            case CALM:
                return "filter_thumb_calm";
            case COOL:
                return "filter_thumb_cool";
            case LATTE:
                return "filter_thumb_latte";
            case TENDER:
                return "filter_thumb_tender";
            case AMARO:
                // The thumbnail names differ from both the constant names and the label ids. AMARO
                // maps to filter_thumb_amoro, so the string must match the asset name exactly or
                // the lookup finds nothing.
                return "filter_thumb_amoro";
            case EARLYBIRD:
                return "filter_thumb_earlybird";
            case EMERALD:
                return "filter_thumb_emerald";
            case EVERGREEN:
                return "filter_thumb_evergreen";
            case FREUD:
                return "filter_thumb_freud";
            case HEALTHY:
                return "filter_thumb_healthy";
            case HEFE:
                return "filter_thumb_hefe";
            case HUDSON:
                return "filter_thumb_hudson";
            case INKWELL:
                return "filter_thumb_inkwell";
            case KEVIN:
                return "filter_thumb_kevin";
            case N1977:
                return "filter_thumb_1977";
            case NASHVILLE:
                return "filter_thumb_nashville";
            case NOSTALGIA:
                return "filter_thumb_nostalgia";
            case PIXAR:
                return "filter_thumb_piaxr";
            case RISE:
                return "filter_thumb_rise";
            case ROMANCE:
                return "filter_thumb_romance";
            case SAKURA:
                return "filter_thumb_sakura";
            case SIERRA:
                return "filter_thumb_sierra";
            case SKINWHITEN:
                // SKINWHITEN maps to filter_thumb_beauty and BABYFACE to filter_thumb_babyskin.
                // Names are chosen per case, so they cannot be generated from the constant.
                return "filter_thumb_beauty";
            case SUTRO:
                return "filter_thumb_sutro";
            case SUNRISE:
                return "filter_thumb_sunrise";
            case SUNSET:
                return "filter_thumb_sunset";
            case SWEETS:
                return "filter_thumb_sweets";
            case TOASTER2:
                return "filter_thumb_toastero";
            case VALENCIA:
                return "filter_thumb_valencia";
            case WALDEN:
                return "filter_thumb_walden";
            case WARM:
                return "filter_thumb_warm";
            case WHITECAT:
                return "filter_thumb_whitecat";
            case XPROII:
                return "filter_thumb_xpro";
            case LEMON:
                return "filter_thumb_lemmon";
            case MYSTERY:
                return "filter_thumb_mystery";
            case TOES:
                return "filter_thumb_toesintheocean";
            case CRAYON:
                // CRAYON and SKETCH have thumbnails here even though types does not offer them.
                return "filter_thumb_crayon";
            case GOLLDENT:
                return "filter_thumb_goldenhouse";
            case FAIRYTALE:
                return "filter_thumb_fairytale";
            case AUGUSTMARCH:
                return "filter_thumb_augustmarch";
            case AFTERGLOW:
                return "filter_thumb_afterglow";
            case SKETCH:
                return "filter_thumb_sketch";
            case WILDATHEART:
                return "filter_thumb_wildatheart";
            case SPARK:
                return "filter_thumb_sparks";
            case LULLABYE:
                return "filter_thumb_lullabye";
            case BLOODORANGE:
                return "filter_thumb_bloodorange";
            case FOGGYBLUE:
                return "filter_thumb_foggyblue";
            case FRESHBLUE:
                return "filter_thumb_freshblue";
            case GOSHINYOURHEAD:
                return "filter_thumb_ghostsinyourhead";
            case MONTHWING:
                return "filter_thumb_mothswings";
            case RIVERSANDRAIN:
                return "filter_thumb_riversandrain";
            case TRAINS:
                return "filter_thumb_trains";
            case COUNTRY:
                return "filter_thumb_country";
            case GREENVY:
                return "filter_thumb_greenvy";
            case SKYPEBLUE:
                return "filter_thumb_skype_blue";
            case OLDPOSTCARD:
                return "filter_thumb_oldpostcards";
            case PISTOL:
                return "filter_thumb_pistol";
            case WINDOWWARMTH:
                return "filter_thumb_windowwarmth";
            case AFTERTWINLUNGS:
                return "filter_thumb_twinlungs";
            case BABYFACE:
                return "filter_thumb_babyskin";
            case KISSKISS:
                return "filter_thumb_kisskiss";
            case COLDDESERT:
                return "filter_thumb_colddesert";
            default:
                // Every member of types has its own case above, so only other enum constants reach
                // this fallback.
                return "filter_thumb_original";
        }
    }

    /**
     * Maps a filter type to an R.color id used as that filter's accent. Unlike the other two
     * mappers, this switch has no default, and unmatched types leave the switch and reach the grey
     * return at its end.
     */
    public static int FilterType2Color(MagicFilterType type) {
        // A null type throws a NullPointerException here, the same as in the other mappers.
        switch (type) {
            case ANTIQUE:
                return R.color.filter_color_green_dark;
            case BLACKCAT:
                return R.color.filter_color_brown_light;
            case BROOKLYN:
                return R.color.filter_color_brown_dark;
            case BRANNAN:
                return R.color.filter_color_brown_dark;
            case WHITECAT:
                return R.color.filter_color_brown_light;
            case AMARO:
                return R.color.filter_color_brown_dark;
            case EARLYBIRD:
                return R.color.filter_color_brown_dark;
            case EMERALD:
                return R.color.filter_color_blue_dark_dark;
            case CALM:
                return R.color.filter_color_brown;
            case COOL:
                return R.color.filter_color_blue_dark;
            case LATTE:
                return R.color.filter_color_brown;
            case TENDER:
                return R.color.filter_color_brown;
            case EVERGREEN:
                return R.color.filter_color_blue_dark_dark;
            case FREUD:
                return R.color.filter_color_brown_dark;
            case HEALTHY:
                return R.color.filter_color_red;
            case HEFE:
                return R.color.filter_color_brown_dark;
            case HUDSON:
                return R.color.filter_color_brown_dark;
            case INKWELL:
                return R.color.filter_color_brown_dark;
            case KEVIN:
                return R.color.filter_color_brown_dark;
            case N1977:
                return R.color.filter_color_brown_dark;
            case NASHVILLE:
                return R.color.filter_color_brown_dark;
            case NOSTALGIA:
                return R.color.filter_color_green_dark;
            case PIXAR:
                return R.color.filter_color_brown_dark;
            case RISE:
                return R.color.filter_color_brown_dark;
            // ROMANCE has no return of its own and falls through to SAKURA's, so both get
            // filter_color_pink. Adding a return under ROMANCE would split them.
            case ROMANCE:
            case SAKURA:
                return R.color.filter_color_pink;
            case SIERRA:
                return R.color.filter_color_brown_dark;
            case SKINWHITEN:
                return R.color.filter_color_red;
            case SUTRO:
                return R.color.filter_color_brown_dark;
            case WARM:
                return R.color.filter_color_pink;
            // SUNRISE falls through to SUNSET, so both return filter_color_brown_light.
            case SUNRISE:
            case SUNSET:
                return R.color.filter_color_brown_light;
            case WALDEN:
                return R.color.filter_color_brown_dark;
            case VALENCIA:
                return R.color.filter_color_brown_dark;
            case XPROII:
                return R.color.filter_color_brown_dark;
            case TOASTER2:
                return R.color.filter_color_brown_dark;
            case LEMON:
                return R.color.filter_color_brown;
            case MYSTERY:
                return R.color.filter_color_red_dark;
            case NONE:
                // NONE is mapped explicitly to the same grey that unmatched types receive at the
                // end of the method.
                return R.color.filter_color_grey_light;
            case TOES:
                return R.color.filter_color_nau1;
            case SWEETS:
                return R.color.filter_color_red_dark;
            case GOLLDENT:
                return R.color.filter_color_yellow_dark;
            case BLOODORANGE:
                return R.color.filter_color_brown;
            case RIVERSANDRAIN:
                // This id is shared by RIVERSANDRAIN, MONTHWING and COLDDESERT, so changing the
                // resource value recolors all three.
                return R.color.filter_color_camnhat;
            case GREENVY:
                return R.color.filter_color_greennhat;
            case BABYFACE:
                return R.color.filter_color_hongnhat;
            case PISTOL:
                return R.color.filter_color_brown;
            case TRAINS:
                return R.color.filter_color_brown;
            case AUGUSTMARCH:
                return R.color.filter_color_brown;
            case AFTERGLOW:
                return R.color.filter_color_brown;
            case MONTHWING:
                return R.color.filter_color_camnhat;
            case FOGGYBLUE:
                return R.color.filter_color_green_dark;
            case FRESHBLUE:
                // FRESHBLUE, SKYPEBLUE and FAIRYTALE all return filter_color_blue.
                return R.color.filter_color_blue;
            case SKYPEBLUE:
                return R.color.filter_color_blue;
            case AFTERTWINLUNGS:
                return R.color.filter_color_camnhat2;
            case FAIRYTALE:
                return R.color.filter_color_blue;
            case WINDOWWARMTH:
                return R.color.filter_color_vangnhat;
            case GOSHINYOURHEAD:
                return R.color.filter_color_xam;
            case COLDDESERT:
                return R.color.filter_color_camnhat;
            case KISSKISS:
                return R.color.filter_color_camnhat2;
            case COUNTRY:
                return R.color.filter_color_brown;
        }

        // Reached by every type with no case above, including WILDATHEART, SPARK, LULLABYE and
        // OLDPOSTCARD from types, as well as CRAYON and SKETCH. For example,
        // FilterType2Color(SPARK) matches no case and returns filter_color_grey_light, the same as
        // NONE.
        return R.color.filter_color_grey_light;
    }
}
