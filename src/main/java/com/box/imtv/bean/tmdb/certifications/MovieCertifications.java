/*
 * Models a JSON payload whose "certifications" object maps region codes to arrays of rating
 * entries, so that Gson can turn it into typed Java objects. Gson builds the tree top-down: one
 * MovieCertifications holds one Certifications, which holds one list per region, and each list
 * element carries a certification label, its meaning text and an integer order. A caller reads a
 * region by chaining getCertifications() and then a region getter such as getUS(). Each step can
 * return null when the matching key was missing, so every level needs its own null check. The
 * objects share no state, and the only call order that matters is setting a value before reading
 * it back when building one by hand.
 */
package com.box.imtv.bean.tmdb.certifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the object under the "certifications" key of the response. Every field here is filled by
 * name through the SerializedName annotations, so the Java field names can change freely but the annotation
 * strings must match the JSON keys exactly or the field stays null.
 */
public class MovieCertifications {

    /**
     * Null when the payload has no "certifications" key or that key holds JSON null, so
     * getCertifications() callers must check for null before reaching any region list.
     */
    @SerializedName("certifications")
    private Certifications certifications;

    /**
     * Returns the stored reference, so changes a caller makes to the returned Certifications are
     * seen by every other holder of this object.
     */
    public Certifications getCertifications() { return certifications;}

    /**
     * Replaces the whole nested object in one assignment with no checks, so passing null makes
     * later getCertifications() calls return null.
     */
    public void setCertifications(Certifications value) { this.certifications = value;}

    /**
     * Static nested so Gson can create it without an enclosing MovieCertifications instance.
     * Region keys in the JSON that are not among the 24 declared here are skipped by Gson, so
     * reading another region means adding both a field and an element type.
     */
    public static class Certifications {
        /**
         * The field shares its name with the element type AU; Java keeps field and type names
         * apart, so List<AU> here still refers to the nested class. The list is null when the key
         * is absent and empty when the JSON array is [].
         */
        @SerializedName("AU")
        private List<AU> AU;
        @SerializedName("BG")
        private List<BG> BG;
        @SerializedName("BR")
        private List<BR> BR;
        @SerializedName("CA")
        private List<CA> CA;
        /**
         * "CA-QC" contains a hyphen, which a Java identifier cannot hold, so the annotation is the
         * only link between this key and the CAQC field; removing it leaves the field null for
         * every payload.
         */
        @SerializedName("CA-QC")
        private List<CAQC> CAQC;
        @SerializedName("DE")
        private List<DE> DE;
        @SerializedName("DK")
        private List<DK> DK;
        @SerializedName("ES")
        private List<ES> ES;
        @SerializedName("FI")
        private List<FI> FI;
        @SerializedName("FR")
        private List<FR> FR;
        @SerializedName("GB")
        private List<GB> GB;
        @SerializedName("HU")
        private List<HU> HU;
        @SerializedName("IN")
        private List<IN> IN;
        @SerializedName("IT")
        private List<IT> IT;
        @SerializedName("LT")
        private List<LT> LT;
        @SerializedName("MY")
        private List<MY> MY;
        @SerializedName("NL")
        private List<NL> NL;
        @SerializedName("NO")
        private List<NO> NO;
        @SerializedName("NZ")
        private List<NZ> NZ;
        @SerializedName("PH")
        private List<PH> PH;
        @SerializedName("PT")
        private List<PT> PT;
        @SerializedName("RU")
        private List<RU> RU;
        @SerializedName("SE")
        private List<SE> SE;
        /**
         * Like every list here, element order follows the JSON array order exactly; Gson does not
         * sort by the entries' order values.
         */
        @SerializedName("US")
        private List<US> US;

        /**
         * Each getter below hands back the stored list itself, not a copy, and returns null rather
         * than an empty list for a region missing from the payload.
         */
        public List<AU> getAU() { return AU; }

        public List<BG> getBG() { return BG; }

        public List<BR> getBR() { return BR; }

        public List<CA> getCA() { return CA; }

        /**
         * Read Quebec entries here; there is no getter named after the JSON key, since "CA-QC" is
         * not a legal method name fragment.
         */
        public List<CAQC> getCAQC() { return CAQC; }

        public List<DE> getDE() { return DE; }

        public List<DK> getDK() { return DK; }

        public List<ES> getES() { return ES; }

        public List<FI> getFI() { return FI; }

        public List<FR> getFR() { return FR; }

        public List<GB> getGB() { return GB; }

        public List<HU> getHU() { return HU; }

        public List<IN> getIN() { return IN; }

        public List<IT> getIT() { return IT; }

        public List<LT> getLT() { return LT; }

        public List<MY> getMY() { return MY; }

        public List<NL> getNL() { return NL; }

        public List<NO> getNO() { return NO; }

        public List<NZ> getNZ() { return NZ; }

        public List<PH> getPH() { return PH; }

        public List<PT> getPT() { return PT; }

        public List<RU> getRU() { return RU; }

        public List<SE> getSE() { return SE; }

        /**
         * Callers commonly reach this via getCertifications().getUS(), which throws
         * NullPointerException if the outer object is null.
         */
        public List<US> getUS() { return US; }

        /**
         * Each setter stores the given list reference as-is, with no copy and no null check, so
         * later edits to the caller's list show up here.
         */
        public void setAU(List<AU> value) { this.AU = value; }

        public void setBG(List<BG> value) { this.BG = value; }

        public void setBR(List<BR> value) { this.BR = value; }

        public void setCA(List<CA> value) { this.CA = value; }

        /**
         * The parameter must be a List<CAQC>; although CA and CAQC have identical fields, they are
         * distinct types and a List<CA> will not compile here.
         */
        public void setCAQC(List<CAQC> value) { this.CAQC = value; }

        public void setDE(List<DE> value) { this.DE = value; }

        public void setDK(List<DK> value) { this.DK = value; }

        public void setES(List<ES> value) { this.ES = value; }

        public void setFI(List<FI> value) { this.FI = value; }

        public void setFR(List<FR> value) { this.FR = value; }

        public void setGB(List<GB> value) { this.GB = value; }

        public void setHU(List<HU> value) { this.HU = value; }

        public void setIN(List<IN> value) { this.IN = value; }

        public void setIT(List<IT> value) { this.IT = value; }

        public void setLT(List<LT> value) { this.LT = value; }

        public void setMY(List<MY> value) { this.MY = value; }

        public void setNL(List<NL> value) { this.NL = value; }

        public void setNO(List<NO> value) { this.NO = value; }

        public void setNZ(List<NZ> value) { this.NZ = value; }

        public void setPH(List<PH> value) { this.PH = value; }

        public void setPT(List<PT> value) { this.PT = value; }

        public void setRU(List<RU> value) { this.RU = value; }

        public void setSE(List<SE> value) { this.SE = value; }

        /**
         * Setters are not used by Gson, which writes the private fields directly through
         * reflection, so logic added to a setter does not run during deserialization.
         */
        public void setUS(List<US> value) { this.US = value; }

        /**
         * One rating entry for a region. All three fields are filled only from matching JSON keys,
         * and any missing key leaves its field null.
         */
        public static class ES {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            /**
             * Boxed Integer rather than int, so an absent order stays null instead of becoming 0.
             * Unboxing it with a null value, for example in arithmetic, throws
             * NullPointerException.
             */
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Sorting a region's entries by order needs a null-aware comparator:
         * Comparator.comparing(RU::getOrder) throws on an entry whose order is null.
         */
        public static class RU {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * The meaning text is kept exactly as received, with no trimming or length limit applied
         * in this class.
         */
        public static class BR {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Getters return the stored values and setters assign them with no validation, so any
         * string, including an empty one, can be set as a certification.
         */
        public static class GB {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * The class declares no constructor, so it has the implicit no-arg one that Gson uses to
         * create each element; adding only constructors with parameters would remove it.
         */
        public static class LT {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Given entries with orders 3, 1, 2 in that array sequence, the list keeps 3, 1, 2; only
         * sorting on getOrder() yields 1, 2, 3.
         */
        public static class DK {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Same field layout as the other region classes, but a separate type, so shared handling
         * code cannot take a List<NZ> where a List<AU> is expected without a common supertype.
         */
        public static class NZ {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Extra keys inside an entry object that do not match the three annotations are ignored by
         * Gson and leave no trace on the instance.
         */
        public static class HU {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * A JSON null for "certification" or "meaning" results in a Java null, which is not the
         * same as an empty string; display code must handle both.
         */
        public static class BG {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * A non-integer JSON value under "order", such as a fractional number or text, makes Gson
         * fail the parse rather than leaving the field null.
         */
        public static class NL {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class PH {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Instances are mutable and carry no equals or hashCode of their own, so two entries with
         * the same three values are still unequal under equals().
         */
        public static class MY {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class DE {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Same three-field shape as the other region entries; the NO name is only the type paired
         * with the "NO" key and says nothing about the entry's values.
         */
        public static class NO {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class SE {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class IN {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Entries for the "CA" key only; the "CA-QC" key is read into CAQC entries and never
         * merged into this list.
         */
        public static class CA {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class IT {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Holds the entries read from the "CA-QC" key; its fields use the same three JSON names as
         * every other region entry.
         */
        public static class CAQC {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class PT {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class FI {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * The AU field above shares this class's name, so inside Certifications a bare AU in a
         * type position means this class and in an expression means the list field.
         */
        public static class AU {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * Values under "certification" are copied unchanged from the JSON, so comparisons against
         * them must match the exact spelling and case received.
         */
        public static class US {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        /**
         * The last nested entry type; as with the rest, all six accessors are plain field reads
         * and writes with no side effects.
         */
        public static class FR {
            @SerializedName("certification")
            private String certification;
            @SerializedName("meaning")
            private String meaning;
            @SerializedName("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }
    }
}
