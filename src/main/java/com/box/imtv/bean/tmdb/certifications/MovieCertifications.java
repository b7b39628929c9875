package com.box.imtv.bean.tmdb.certifications;

import c.i.c.f0.b_2;

import java.util.List;

/**
 * Holds the object under the "certifications" key of the response. Every field here is filled by
 * name through the b_2 annotations, so the Java field names can change freely but the annotation
 * strings must match the JSON keys exactly or the field stays null.
 */
public class MovieCertifications {

    /**
     * If the "certifications" key is absent, this stays null and getCertifications returns null,
     * so callers have to check before reaching into any country list.
     */
    @b_2("certifications")
    private Certifications certifications;

    /**
     * Callers should expect null here whenever the response lacked the top-level key or failed to
     * map.
     */
    public Certifications getCertifications() { return certifications;}

    public void setCertifications(Certifications value) { this.certifications = value;}

    /**
     * One list per country key. A country that the response leaves out comes back as null, not as
     * an empty list, so every getter here can return null. A key in the response that has no field
     * here is dropped without error.
     */
    public static class Certifications {
        @b_2("AU")
        private List<AU> AU;
        @b_2("BG")
        private List<BG> BG;
        @b_2("BR")
        private List<BR> BR;
        @b_2("CA")
        private List<CA> CA;
        /**
         * The JSON key holds a hyphen, which is not legal in a Java identifier, so the field is
         * named CAQC and the annotation keeps the real key. Renaming the annotation to match the
         * field would stop this list from ever being filled.
         */
        @b_2("CA-QC")
        private List<CAQC> CAQC;
        @b_2("DE")
        private List<DE> DE;
        @b_2("DK")
        private List<DK> DK;
        @b_2("ES")
        private List<ES> ES;
        @b_2("FI")
        private List<FI> FI;
        @b_2("FR")
        private List<FR> FR;
        @b_2("GB")
        private List<GB> GB;
        @b_2("HU")
        private List<HU> HU;
        @b_2("IN")
        private List<IN> IN;
        @b_2("IT")
        private List<IT> IT;
        @b_2("LT")
        private List<LT> LT;
        @b_2("MY")
        private List<MY> MY;
        @b_2("NL")
        private List<NL> NL;
        @b_2("NO")
        private List<NO> NO;
        @b_2("NZ")
        private List<NZ> NZ;
        @b_2("PH")
        private List<PH> PH;
        @b_2("PT")
        private List<PT> PT;
        @b_2("RU")
        private List<RU> RU;
        @b_2("SE")
        private List<SE> SE;
        @b_2("US")
        private List<US> US;

        /**
         * Returns the held list itself, not a copy, so changes a caller makes to it are seen by
         * every other holder of this object.
         */
        public List<AU> getAU() { return AU; }

        public List<BG> getBG() { return BG; }

        public List<BR> getBR() { return BR; }

        public List<CA> getCA() { return CA; }

        /**
         * Reads the list stored under the "CA-QC" key. Like every other getter here, it returns
         * null when the response did not include that key.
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

        public List<US> getUS() { return US; }

        /**
         * Stores the given list as it is, with no copy and no null check. Passing null clears the
         * country, and later changes to the caller's list show up here too.
         */
        public void setAU(List<AU> value) { this.AU = value; }

        public void setBG(List<BG> value) { this.BG = value; }

        public void setBR(List<BR> value) { this.BR = value; }

        public void setCA(List<CA> value) { this.CA = value; }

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

        public void setUS(List<US> value) { this.US = value; }

        /**
         * The element classes all have identical fields and JSON keys. A change to one, such as a
         * new field, has to be repeated in every class, or that country alone will silently lack
         * the value.
         */
        public static class ES {
            /**
             * Holds the rating label as a string. An entry may still carry an empty label, so test
             * for empty as well as null before displaying it.
             */
            @b_2("certification")
            private String certification;
            /**
             * A free-text description of the rating. It is only stored here and can be null when
             * the key is missing.
             */
            @b_2("meaning")
            private String meaning;
            /**
             * Boxed Integer, so an entry without an "order" key gives null rather than 0. Unboxing
             * it directly into an int would throw a NullPointerException, so check for null before
             * sorting or comparing.
             */
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            /**
             * May return null, as described on the field. The list itself is kept in the order it
             * arrives in and is not sorted by this value, so a caller that wants entries ranked
             * has to sort them itself.
             */
            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class RU {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class BR {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class GB {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class LT {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class DK {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class NZ {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class HU {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class BG {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class NL {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class PH {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class MY {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class DE {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class NO {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class SE {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class IN {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class CA {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class IT {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class CAQC {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class PT {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class FI {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class AU {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class US {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
            private Integer order;

            public String getCertification() { return certification; }

            public String getMeaning() { return meaning; }

            public Integer getOrder() { return order; }

            public void setCertification(String value) { this.certification = value; }

            public void setMeaning(String value) { this.meaning = value; }

            public void setOrder(Integer value) { this.order = value; }
        }

        public static class FR {
            @b_2("certification")
            private String certification;
            @b_2("meaning")
            private String meaning;
            @b_2("order")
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
