/*
 * Holds fixed integer data, with no methods and only final fields: 319 named int constants whose
 * values run from 0 to 66, then 135 int arrays whose elements all lie either between 16842752 and
 * 16844359 or between 2130903050 and 2130904688. Callers read the fields directly, and nothing
 * here is computed. The only ordering at work is Java class initialization, which builds every
 * array the first time any array field is read. The int constants are constant variables, so
 * reading one does not start that initialization, and each caller keeps the value it was compiled
 * with.
 */
package unnamed;

/** Resource identifier holder */
public final class ResourceIds {

    /**
     * Every value in this int block is a constant expression, so it can serve as a switch case
     * label or an annotation argument. Zero is shared by many fields here, among them
     * resourceId006, resourceId017 and resourceId320, so a 0 read elsewhere does not show which
     * field supplied it.
     */
    public static final int resourceId001 = 0;
    /**
     * 22 is also the value of resourceId016, resourceId186 and resourceId211. One switch may not
     * repeat a case value, so a switch naming both resourceId002 and resourceId016 as labels fails
     * to compile with a duplicate label error.
     */
    public static final int resourceId002 = 22;
    public static final int resourceId003 = 10;
    public static final int resourceId004 = 26;
    public static final int resourceId005 = 2;
    /**
     * Reading resourceId006 gives the same 0 as resourceId001, so a test such as x ==
     * resourceId001 is also true for a value taken from resourceId006.
     */
    public static final int resourceId006 = 0;
    public static final int resourceId007 = 24;
    public static final int resourceId008 = 4;
    public static final int resourceId009 = 5;
    public static final int resourceId010 = 14;
    public static final int resourceId011 = 8;
    public static final int resourceId012 = 32;
    public static final int resourceId013 = 2;
    public static final int resourceId014 = 11;
    public static final int resourceId015 = 30;
    public static final int resourceId016 = 22;
    public static final int resourceId017 = 0;
    /**
     * The numeric suffix of a name does not follow its position in the list. resourceId320 sits
     * between resourceId017 and resourceId019, and resourceId321 to resourceId324 and
     * resourceId327 are also placed among low suffixes. Fields must be found by name, because the
     * suffix gives no order or count of the values.
     */
    public static final int resourceId320 = 0;
    public static final int resourceId019 = 10;
    /**
     * No value in this block is negative or above 66, so each one fits in a signed byte (range
     * -128 to 127) as well as an int, and a narrowing cast to byte keeps its value.
     */
    public static final int resourceId020 = 60;
    public static final int resourceId021 = 6;
    public static final int resourceId022 = 21;
    public static final int resourceId023 = 11;
    public static final int resourceId024 = 17;
    public static final int resourceId025 = 41;
    public static final int resourceId026 = 3;
    public static final int resourceId027 = 54;
    public static final int resourceId028 = 28;
    public static final int resourceId029 = 27;
    public static final int resourceId030 = 64;
    public static final int resourceId031 = 9;
    public static final int resourceId032 = 1;
    public static final int resourceId033 = 7;
    public static final int resourceId034 = 2;
    public static final int resourceId035 = 2;
    public static final int resourceId036 = 0;
    public static final int resourceId037 = 4;
    public static final int resourceId038 = 2;
    public static final int resourceId039 = 1;
    public static final int resourceId040 = 5;
    public static final int resourceId041 = 33;
    public static final int resourceId042 = 0;
    public static final int resourceId043 = 0;
    public static final int resourceId044 = 13;
    public static final int resourceId045 = 50;
    public static final int resourceId046 = 0;
    public static final int resourceId047 = 3;
    public static final int resourceId048 = 53;
    public static final int resourceId049 = 12;
    public static final int resourceId050 = 6;
    public static final int resourceId051 = 1;
    public static final int resourceId052 = 0;
    public static final int resourceId053 = 5;
    public static final int resourceId054 = 14;
    public static final int resourceId055 = 0;
    public static final int resourceId056 = 39;
    public static final int resourceId057 = 7;
    public static final int resourceId058 = 0;
    public static final int resourceId059 = 0;
    public static final int resourceId060 = 34;
    public static final int resourceId061 = 2;
    public static final int resourceId062 = 30;
    public static final int resourceId063 = 0;
    public static final int resourceId064 = 0;
    public static final int resourceId065 = 18;
    public static final int resourceId066 = 14;
    public static final int resourceId067 = 19;
    public static final int resourceId068 = 10;
    public static final int resourceId069 = 16;
    public static final int resourceId070 = 5;
    public static final int resourceId071 = 21;
    public static final int resourceId072 = 6;
    public static final int resourceId073 = 1;
    public static final int resourceId074 = 63;
    public static final int resourceId075 = 0;
    public static final int resourceId076 = 52;
    public static final int resourceId077 = 21;
    public static final int resourceId078 = 61;
    /**
     * 20 also appears in resourceId181, resourceId194, resourceId208, resourceId283 and
     * resourceId286. Like the other repeated values, it cannot tell these fields apart once read.
     */
    public static final int resourceId321 = 20;
    public static final int resourceId080 = 12;
    public static final int resourceId081 = 0;
    public static final int resourceId082 = 47;
    public static final int resourceId083 = 44;
    public static final int resourceId084 = 15;
    public static final int resourceId085 = 7;
    public static final int resourceId322 = 5;
    public static final int resourceId087 = 37;
    public static final int resourceId088 = 0;
    public static final int resourceId089 = 2;
    public static final int resourceId090 = 4;
    public static final int resourceId091 = 3;
    public static final int resourceId092 = 65;
    public static final int resourceId093 = 56;
    public static final int resourceId094 = 19;
    public static final int resourceId095 = 0;
    public static final int resourceId096 = 13;
    public static final int resourceId097 = 18;
    public static final int resourceId098 = 9;
    public static final int resourceId099 = 7;
    public static final int resourceId100 = 0;
    public static final int resourceId101 = 42;
    public static final int resourceId102 = 33;
    public static final int resourceId103 = 1;
    public static final int resourceId104 = 16;
    public static final int resourceId105 = 0;
    public static final int resourceId106 = 35;
    public static final int resourceId107 = 6;
    public static final int resourceId108 = 0;
    public static final int resourceId109 = 2;
    public static final int resourceId110 = 18;
    public static final int resourceId111 = 9;
    public static final int resourceId112 = 2;
    public static final int resourceId113 = 40;
    public static final int resourceId114 = 23;
    public static final int resourceId115 = 0;
    public static final int resourceId116 = 9;
    public static final int resourceId117 = 7;
    public static final int resourceId118 = 5;
    public static final int resourceId119 = 2;
    public static final int resourceId120 = 6;
    public static final int resourceId121 = 1;
    public static final int resourceId122 = 37;
    public static final int resourceId123 = 34;
    public static final int resourceId124 = 1;
    public static final int resourceId125 = 15;
    public static final int resourceId126 = 7;
    public static final int resourceId127 = 15;
    public static final int resourceId128 = 13;
    public static final int resourceId129 = 10;
    public static final int resourceId130 = 4;
    public static final int resourceId131 = 12;
    public static final int resourceId132 = 2;
    public static final int resourceId133 = 0;
    public static final int resourceId134 = 0;
    public static final int resourceId135 = 4;
    public static final int resourceId136 = 6;
    /**
     * 66 is the largest of the int constants. The next largest are 65 in resourceId092 and 64 in
     * resourceId030, so a value from this block always lies in 0 to 66 inclusive.
     */
    public static final int resourceId137 = 66;
    public static final int resourceId138 = 5;
    public static final int resourceId139 = 12;
    public static final int resourceId140 = 17;
    public static final int resourceId141 = 6;
    public static final int resourceId142 = 4;
    public static final int resourceId143 = 48;
    public static final int resourceId144 = 10;
    public static final int resourceId145 = 19;
    public static final int resourceId146 = 5;
    public static final int resourceId147 = 5;
    public static final int resourceId148 = 5;
    public static final int resourceId149 = 28;
    public static final int resourceId150 = 1;
    public static final int resourceId151 = 6;
    public static final int resourceId152 = 3;
    public static final int resourceId153 = 16;
    public static final int resourceId154 = 11;
    public static final int resourceId155 = 5;
    public static final int resourceId156 = 9;
    public static final int resourceId157 = 1;
    public static final int resourceId158 = 11;
    public static final int resourceId159 = 2;
    public static final int resourceId160 = 7;
    public static final int resourceId161 = 24;
    public static final int resourceId162 = 38;
    public static final int resourceId163 = 1;
    /**
     * Several fields hold 2, resourceId005 and resourceId013 among them. A map keyed by value
     * therefore cannot turn values back into names without losing entries: putting resourceId005
     * and resourceId323 into a HashMap<Integer,String> under key 2 keeps only the name stored
     * last.
     */
    public static final int resourceId323 = 2;
    public static final int resourceId165 = 25;
    public static final int resourceId166 = 4;
    public static final int resourceId167 = 8;
    public static final int resourceId168 = 31;
    public static final int resourceId169 = 16;
    public static final int resourceId170 = 1;
    public static final int resourceId171 = 8;
    public static final int resourceId172 = 1;
    public static final int resourceId173 = 0;
    public static final int resourceId174 = 0;
    public static final int resourceId175 = 51;
    public static final int resourceId176 = 25;
    public static final int resourceId177 = 13;
    public static final int resourceId178 = 11;
    public static final int resourceId179 = 6;
    public static final int resourceId180 = 9;
    public static final int resourceId181 = 20;
    public static final int resourceId182 = 3;
    public static final int resourceId183 = 1;
    public static final int resourceId184 = 18;
    public static final int resourceId185 = 19;
    public static final int resourceId186 = 22;
    public static final int resourceId187 = 15;
    public static final int resourceId188 = 1;
    public static final int resourceId189 = 7;
    public static final int resourceId190 = 29;
    public static final int resourceId191 = 7;
    public static final int resourceId192 = 4;
    public static final int resourceId193 = 0;
    public static final int resourceId194 = 20;
    public static final int resourceId195 = 1;
    public static final int resourceId196 = 3;
    public static final int resourceId197 = 8;
    public static final int resourceId198 = 4;
    public static final int resourceId199 = 12;
    public static final int resourceId200 = 2;
    public static final int resourceId201 = 49;
    public static final int resourceId202 = 1;
    public static final int resourceId324 = 17;
    public static final int resourceId204 = 5;
    public static final int resourceId205 = 7;
    public static final int resourceId206 = 6;
    public static final int resourceId207 = 3;
    public static final int resourceId208 = 20;
    public static final int resourceId209 = 7;
    public static final int resourceId210 = 3;
    public static final int resourceId211 = 22;
    public static final int resourceId212 = 1;
    public static final int resourceId213 = 14;
    public static final int resourceId214 = 3;
    public static final int resourceId215 = 2;
    public static final int resourceId216 = 2;
    public static final int resourceId217 = 36;
    public static final int resourceId218 = 1;
    public static final int resourceId219 = 2;
    public static final int resourceId220 = 8;
    public static final int resourceId221 = 8;
    public static final int resourceId222 = 11;
    public static final int resourceId223 = 9;
    public static final int resourceId224 = 45;
    public static final int resourceId225 = 15;
    public static final int resourceId226 = 9;
    public static final int resourceId227 = 0;
    public static final int resourceId228 = 4;
    public static final int resourceId229 = 12;
    public static final int resourceId230 = 5;
    public static final int resourceId231 = 0;
    public static final int resourceId232 = 6;
    public static final int resourceId233 = 8;
    public static final int resourceId234 = 4;
    public static final int resourceId235 = 19;
    public static final int resourceId236 = 3;
    public static final int resourceId237 = 0;
    public static final int resourceId238 = 7;
    public static final int resourceId239 = 13;
    public static final int resourceId240 = 40;
    public static final int resourceId241 = 2;
    public static final int resourceId242 = 6;
    public static final int resourceId243 = 8;
    public static final int resourceId244 = 59;
    public static final int resourceId245 = 3;
    public static final int resourceId246 = 46;
    public static final int resourceId247 = 1;
    public static final int resourceId248 = 15;
    public static final int resourceId249 = 55;
    public static final int resourceId250 = 2;
    public static final int resourceId251 = 2;
    public static final int resourceId252 = 8;
    public static final int resourceId253 = 31;
    public static final int resourceId254 = 3;
    public static final int resourceId255 = 8;
    public static final int resourceId256 = 18;
    public static final int resourceId257 = 41;
    public static final int resourceId258 = 3;
    public static final int resourceId259 = 13;
    public static final int resourceId327 = 7;
    public static final int resourceId261 = 1;
    public static final int resourceId262 = 9;
    public static final int resourceId263 = 9;
    public static final int resourceId264 = 62;
    public static final int resourceId265 = 2;
    public static final int resourceId266 = 27;
    public static final int resourceId267 = 25;
    public static final int resourceId268 = 1;
    public static final int resourceId269 = 1;
    public static final int resourceId270 = 6;
    public static final int resourceId271 = 23;
    public static final int resourceId272 = 14;
    public static final int resourceId273 = 4;
    public static final int resourceId274 = 0;
    public static final int resourceId275 = 3;
    public static final int resourceId276 = 32;
    public static final int resourceId277 = 23;
    public static final int resourceId278 = 43;
    public static final int resourceId279 = 2;
    public static final int resourceId280 = 0;
    public static final int resourceId281 = 1;
    public static final int resourceId282 = 29;
    public static final int resourceId283 = 20;
    public static final int resourceId284 = 4;
    public static final int resourceId285 = 1;
    public static final int resourceId286 = 20;
    public static final int resourceId287 = 1;
    public static final int resourceId288 = 1;
    public static final int resourceId289 = 2;
    public static final int resourceId290 = 19;
    public static final int resourceId291 = 4;
    public static final int resourceId292 = 35;
    public static final int resourceId293 = 17;
    public static final int resourceId294 = 2;
    public static final int resourceId295 = 1;
    public static final int resourceId296 = 12;
    public static final int resourceId297 = 26;
    public static final int resourceId298 = 0;
    public static final int resourceId299 = 39;
    public static final int resourceId300 = 1;
    public static final int resourceId301 = 24;
    public static final int resourceId302 = 1;
    public static final int resourceId303 = 14;
    public static final int resourceId304 = 16;
    public static final int resourceId305 = 3;
    public static final int resourceId306 = 17;
    public static final int resourceId307 = 11;
    public static final int resourceId308 = 10;
    public static final int resourceId309 = 16;
    public static final int resourceId310 = 14;
    public static final int resourceId311 = 6;
    public static final int resourceId312 = 4;
    public static final int resourceId313 = 1;
    public static final int resourceId314 = 36;
    public static final int resourceId315 = 8;
    public static final int resourceId316 = 21;
    public static final int resourceId317 = 10;
    public static final int resourceId318 = 9;
    /**
     * Each value above is below 16842752, the smallest element in any array below, so a number
     * taken from the int block can never equal an array element.
     */
    public static final int resourceId319 = 10;

    /**
     * Unlike the ints above, these arrays are not constant variables. Each initializer makes a new
     * array during class initialization, which runs on the first read of any array field and
     * builds all 135 at once. Each array lists its elements in strictly increasing order, so
     * lower-band values always come before upper-band ones. If an edit breaks that order,
     * Arrays.binarySearch gives undefined results on that array. This one holds 29 upper-band
     * values, from 2130903119 to 2130904545.
     */
    public static final int[] styleableIds001 = {2130903119, 2130903126, 2130903127, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903468, 2130903485, 2130903486, 2130903517, 2130903623, 2130903630, 2130903636, 2130903637, 2130903641, 2130903658, 2130903685, 2130903913, 2130904039, 2130904090, 2130904097, 2130904098, 2130904400, 2130904404, 2130904532, 2130904545};
    /**
     * A one-element array, so index 0 is its only valid position. Its value 16842931 is also the
     * first element of styleableIds040, styleableIds065 and styleableIds096, so the same number
     * sits at index 0 in several arrays.
     */
    public static final int[] styleableIds002 = {16842931};
    /**
     * 16843071 opens styleableIds025 too, but it sits at index 11 in styleableIds035. The position
     * of a shared value depends on which array is read.
     */
    public static final int[] styleableIds003 = {16843071};
    /**
     * Empty, with length 0: a loop over it runs no times, and reading index 0 throws
     * ArrayIndexOutOfBoundsException. It is still a real array object, not null, so reading its
     * length is fine.
     */
    public static final int[] styleableIds004 = {};
    /**
     * Five of its six values also appear in styleableIds001; only 2130903359 does not. Indices do
     * not carry across: 2130903623 is at index 3 here but at index 13 in styleableIds001.
     */
    public static final int[] styleableIds005 = {2130903119, 2130903126, 2130903359, 2130903623, 2130904404, 2130904545};
    public static final int[] styleableIds006 = {2130903540, 2130903664};
    public static final int[] styleableIds007 = {16842994, 2130903195, 2130903196, 2130903901, 2130903902, 2130904035, 2130904350, 2130904355};
    /**
     * It has the same six values in the same order as styleableIds116, but the two initializers
     * create separate arrays. So == between the two fields is false while Arrays.equals is true,
     * and editing one list does not change the other.
     */
    public static final int[] styleableIds008 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its second element, 16843161, is the only element of styleableIds117 and the first of
     * styleableIds010. That value is at index 1 here but at index 0 in both of those.
     */
    public static final int[] styleableIds009 = {16842960, 16843161};
    public static final int[] styleableIds010 = {16843161, 16843849, 16843850, 16843851};
    /**
     * 2130903517, at index 3 here, is one of the most widely shared values. It also appears in
     * styleableIds001, styleableIds043, styleableIds044, styleableIds071, styleableIds094,
     * styleableIds096, styleableIds113, styleableIds136 and styleableIds137. Changing it means
     * editing each list that holds it.
     */
    public static final int[] styleableIds011 = {16842964, 16843919, 16844096, 2130903517, 2130903541, 2130903889, 2130903890, 2130904388};
    /**
     * It runs from 2130904382 to 2130904386 but leaves out 2130904384, which appears in
     * styleableIds075. So index 2 holds 2130904385, not 2130904384.
     */
    public static final int[] styleableIds012 = {2130904382, 2130904383, 2130904385, 2130904386};
    public static final int[] styleableIds013 = {2130903885, 2130903886, 2130903887};
    public static final int[] styleableIds014 = {16843033, 2130904373, 2130904530, 2130904531};
    public static final int[] styleableIds015 = {16843074, 2130904526, 2130904527, 2130904528};
    public static final int[] styleableIds016 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] styleableIds017 = {16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903498, 2130903499, 2130903500, 2130903501, 2130903503, 2130903504, 2130903505, 2130903506, 2130903521, 2130903571, 2130903602, 2130903611, 2130903814, 2130903892, 2130904447, 2130904502};
    /**
     * Holds more than a hundred elements, only two of them (16842839 and 16842926) in the lower
     * band. An index cannot be found from a value by subtraction, because long runs sit beside
     * gaps. 2130903050 is at index 2 and the run reaches 2130903062 at index 14, but 2130903063 is
     * left out. So 2130903064 is at index 15, not at the 16 that subtraction gives.
     */
    public static final int[] styleableIds018 = {16842839, 16842926, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903086, 2130903093, 2130903094, 2130903095, 2130903096, 2130903111, 2130903170, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903197, 2130903198, 2130903303, 2130903313, 2130903372, 2130903373, 2130903374, 2130903376, 2130903377, 2130903378, 2130903379, 2130903396, 2130903398, 2130903408, 2130903440, 2130903482, 2130903483, 2130903484, 2130903488, 2130903493, 2130903510, 2130903511, 2130903514, 2130903515, 2130903516, 2130903636, 2130903652, 2130903897, 2130903898, 2130903899, 2130903900, 2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130904065, 2130904066, 2130904067, 2130904089, 2130904091, 2130904105, 2130904107, 2130904108, 2130904109, 2130904291, 2130904292, 2130904293, 2130904294, 2130904365, 2130904366, 2130904412, 2130904470, 2130904472, 2130904473, 2130904474, 2130904476, 2130904477, 2130904478, 2130904479, 2130904490, 2130904491, 2130904547, 2130904548, 2130904550, 2130904551, 2130904651, 2130904672, 2130904673, 2130904674, 2130904675, 2130904676, 2130904677, 2130904678, 2130904679, 2130904680, 2130904681};
    public static final int[] styleableIds019 = {2130903120, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903638, 2130903639, 2130903985, 2130904045, 2130904648, 2130904649};
    public static final int[] styleableIds020 = {16843065, 2130903628, 2130903659, 2130903996, 2130904342, 2130904344, 2130904559, 2130904562, 2130904564};
    /**
     * Its last three values, 2130904058, 2130904060 and 2130904061, appear in the same order in
     * styleableIds023 and styleableIds057. Each time they skip 2130904059, which appears in
     * styleableIds132.
     */
    public static final int[] styleableIds136 = {2130903128, 2130903517, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903631, 2130904038, 2130904058, 2130904060, 2130904061};
    public static final int[] styleableIds022 = {16843072, 2130903679};
    /**
     * Indices 13 to 19 here hold exactly the seven values of styleableIds057, from 2130903937 to
     * 2130904064. An element at index i there sits at index i + 13 here. The array then ends with
     * the adjacent pair 2130904309, 2130904312.
     */
    public static final int[] styleableIds023 = {16843039, 16843040, 16843840, 2130903128, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903148, 2130903149, 2130903150, 2130903617, 2130903937, 2130903938, 2130903939, 2130904058, 2130904060, 2130904061, 2130904064, 2130904309, 2130904312};
    public static final int[] styleableIds024 = {2130903097};
    /**
     * It holds 2130903431, 2130903432, 2130903434, 2130903435 and 2130903437, but not 2130903433
     * or 2130903436. styleableIds110 has the full run from 2130903431 to 2130903437, so 2130903434
     * is at index 10 here and at index 3 there.
     */
    public static final int[] styleableIds025 = {16843071, 16843072, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286, 2130903431, 2130903432, 2130903434, 2130903435, 2130903437};
    public static final int[] styleableIds026 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903306, 2130903307, 2130903311, 2130903312, 2130903314, 2130903315, 2130903316, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323, 2130903324, 2130903329, 2130903330, 2130903331, 2130903333, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903358, 2130903532, 2130903629, 2130903642, 2130903646, 2130904121, 2130904309, 2130904312, 2130904346, 2130904492, 2130904507};
    public static final int[] styleableIds027 = {2130903305, 2130903325, 2130903326, 2130903327, 2130904295, 2130904356, 2130904357};
    public static final int[] styleableIds028 = {2130903660, 2130903662, 2130903663};
    public static final int[] styleableIds029 = {2130903348, 2130903351};
    public static final int[] styleableIds030 = {2130903349, 2130903973, 2130904296};
    public static final int[] styleableIds031 = {2130903363, 2130903364, 2130903365, 2130903438, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903558, 2130903613, 2130903988, 2130904286, 2130904288, 2130904389, 2130904532, 2130904534, 2130904535, 2130904542, 2130904546};
    public static final int[] styleableIds032 = {2130903823, 2130903824};
    public static final int[] styleableIds033 = {16843173, 16843551, 16844359, 2130903098, 2130903810};
    public static final int[] styleableIds034 = {16843015, 2130903193, 2130903199, 2130903200};
    /**
     * Holds more than a hundred elements. styleableIds036, styleableIds038 and styleableIds063
     * share most of its upper-band run from 2130903825, but each drops or adds a few values; for
     * example styleableIds038 lacks 2130903843 and 2130903866, and styleableIds063 lacks
     * 2130903859. Because of this, the same value sits at different indices in each.
     */
    public static final int[] styleableIds035 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903101, 2130903102, 2130903137, 2130903138, 2130903139, 2130903299, 2130903420, 2130903421, 2130903497, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903619, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130904029, 2130904030, 2130904073, 2130904080, 2130904087, 2130904099, 2130904100, 2130904101, 2130904567, 2130904569, 2130904571, 2130904656};
    /**
     * Unlike styleableIds035, it puts 2130903884 just before its last value, 2130903888. Its lower
     * band adds 16842965 to 16842969, 16844091 and 16844092, which moves every later shared value
     * to a different index.
     */
    public static final int[] styleableIds036 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903137, 2130903138, 2130903139, 2130903299, 2130903336, 2130903337, 2130903338, 2130903339, 2130903340, 2130903417, 2130903420, 2130903421, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903619, 2130903817, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903884, 2130903888};
    public static final int[] styleableIds037 = {2130903423, 2130904084};
    public static final int[] styleableIds038 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903101, 2130903102, 2130903137, 2130903138, 2130903139, 2130903299, 2130903416, 2130903420, 2130903421, 2130903481, 2130903497, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903619, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130904029, 2130904030, 2130904073, 2130904080, 2130904087, 2130904101, 2130904569, 2130904571};
    public static final int[] styleableIds039 = {2130903706, 2130904387};
    public static final int[] styleableIds040 = {16842931, 2130903820, 2130903821, 2130903822, 2130903871, 2130903881, 2130903882};
    public static final int[] styleableIds041 = {2130903109, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903469, 2130903470, 2130903471, 2130903994};
    public static final int[] styleableIds042 = {2130903107, 2130903108, 2130903136, 2130903371, 2130903502, 2130903616, 2130904364, 2130904514};
    public static final int[] styleableIds043 = {2130903517};
    public static final int[] styleableIds044 = {2130903362, 2130903517, 2130903552, 2130903629, 2130904346, 2130904352};
    public static final int[] styleableIds045 = {2130903140, 2130903141};
    public static final int[] styleableIds137 = {16842766, 2130903128, 2130903129, 2130903169, 2130903517, 2130903532, 2130903564, 2130903565, 2130903629, 2130903640, 2130903987, 2130904096, 2130904121, 2130904309, 2130904312, 2130904346, 2130904645};
    public static final int[] styleableIds047 = {2130903140};
    public static final int[] styleableIds048 = {2130903696, 2130903893};
    public static final int[] styleableIds049 = {2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609};
    public static final int[] styleableIds050 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903601, 2130903610, 2130903611, 2130903612, 2130904579};
    public static final int[] styleableIds051 = {16843017, 16843264, 2130903614};
    public static final int[] styleableIds052 = {16842755, 16842960, 16842961};
    public static final int[] styleableIds053 = {16842755, 16842961};
    /**
     * All twelve elements are in the lower band. It shares neither of its values with
     * styleableIds055 (16843173 and 16844052), while 16843173 also opens styleableIds033 and
     * appears in styleableIds093.
     */
    public static final int[] styleableIds054 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableIds055 = {16843173, 16844052};
    public static final int[] styleableIds056 = {2130903100, 2130903166, 2130903187, 2130903439, 2130903459, 2130903653, 2130903654, 2130903655, 2130903656, 2130904056, 2130904123, 2130904124, 2130904283, 2130904658};
    public static final int[] styleableIds057 = {2130903937, 2130903938, 2130903939, 2130904058, 2130904060, 2130904061, 2130904064};
    /**
     * Its elements from index 1 to 11 (16843552 to 16843840) are the first eleven elements of
     * styleableIds129, moved up one index because 16843551 comes first here. So an element at
     * index i there, for i below 11, is at i + 1 here.
     */
    public static final int[] styleableIds058 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903461, 2130903615, 2130904029, 2130904031, 2130904567, 2130904569, 2130904571};
    /**
     * It matches styleableIds061 in its first sixteen elements. From index 16 on, it holds
     * 2130904660 to 2130904664, while styleableIds061 holds 2130904659 to 2130904663. So
     * 2130904660 is at index 16 here and at index 17 there, though both arrays have 21 elements.
     */
    public static final int[] styleableIds059 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903461, 2130903615, 2130904029, 2130904031, 2130904569, 2130904571, 2130904660, 2130904661, 2130904662, 2130904663, 2130904664};
    public static final int[] styleableIds060 = {2130903461, 2130903497, 2130903615, 2130903704, 2130904031, 2130904073, 2130904075, 2130904076, 2130904077, 2130904078, 2130904358, 2130904569};
    public static final int[] styleableIds061 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903461, 2130903615, 2130904029, 2130904031, 2130904569, 2130904571, 2130904659, 2130904660, 2130904661, 2130904662, 2130904663};
    public static final int[] styleableIds062 = {2130903615, 2130904031, 2130904032, 2130904033, 2130904047, 2130904049, 2130904050, 2130904576, 2130904577, 2130904578, 2130904653, 2130904654, 2130904655};
    public static final int[] styleableIds063 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903137, 2130903138, 2130903139, 2130903299, 2130903420, 2130903421, 2130903619, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903854, 2130903855, 2130903856, 2130903857, 2130903858, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903888, 2130903986, 2130903990, 2130903995, 2130903999};
    public static final int[] styleableIds064 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903486, 2130903491, 2130903991, 2130904345};
    public static final int[] styleableIds065 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableIds066 = {2130903657, 2130903661};
    public static final int[] styleableIds067 = {16843436, 16843437};
    public static final int[] styleableIds068 = {2130903121, 2130903122, 2130903123, 2130903124};
    public static final int[] styleableIds069 = {2130903945, 2130903946, 2130903947, 2130903948, 2130903949, 2130903950};
    public static final int[] styleableIds070 = {16843296, 2130904353, 2130904354};
    public static final int[] styleableIds071 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903128, 2130903129, 2130903447, 2130903517, 2130903641, 2130903643, 2130903644, 2130903645, 2130903647, 2130903648, 2130904121, 2130904309, 2130904312, 2130904390, 2130904391};
    public static final int[] styleableIds072 = {2130903304, 2130904295, 2130904357};
    public static final int[] styleableIds073 = {16843277, 2130903472, 2130903473, 2130903474, 2130903475, 2130904044, 2130904106, 2130904686, 2130904687, 2130904688};
    public static final int[] styleableIds074 = {16843191, 16843192, 16843193, 16843194, 2130903677, 2130903689, 2130903690, 2130903697, 2130903698, 2130903702};
    public static final int[] styleableIds075 = {16843237, 2130903283, 2130903306, 2130903308, 2130903309, 2130903310, 2130903311, 2130904121, 2130904309, 2130904312, 2130904384, 2130904390, 2130904391};
    /**
     * styleableIds076, styleableIds078 and styleableIds120 each end with 2130904646, at index 2, 1
     * and 0 respectively. The first two also start with 2130903199.
     */
    public static final int[] styleableIds076 = {2130903199, 2130903298, 2130904646};
    public static final int[] styleableIds077 = {2130903487, 2130903489, 2130903490, 2130903492, 2130903815};
    public static final int[] styleableIds078 = {2130903199, 2130904646};
    /**
     * The pair 2130904309, 2130904312 appears next to each other in many longer arrays, among them
     * styleableIds023, styleableIds026, styleableIds071, styleableIds075, styleableIds096,
     * styleableIds110, styleableIds125 and styleableIds137.
     */
    public static final int[] styleableIds079 = {2130904309, 2130904312};
    /**
     * It differs from styleableIds081 only at index 0, which holds 16843958 here and 16842804
     * there. Indices 1 and 2 hold 16844159 and 2130903892 in both.
     */
    public static final int[] styleableIds080 = {16843958, 16844159, 2130903892};
    public static final int[] styleableIds081 = {16842804, 16844159, 2130903892};
    public static final int[] styleableIds082 = {2130903350, 2130903705};
    public static final int[] styleableIds083 = {2130903914, 2130903916, 2130904038, 2130904401, 2130904533};
    public static final int[] styleableIds084 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleableIds085 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903063, 2130903083, 2130903085, 2130903099, 2130903424, 2130903647, 2130903648, 2130904046, 2130904343, 2130904553};
    public static final int[] styleableIds086 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904095, 2130904394};
    public static final int[] styleableIds087 = {2130904000, 2130904001, 2130904002, 2130904003, 2130904004, 2130904005};
    public static final int[] styleableIds088 = {2130903101, 2130903102, 2130903497, 2130904028, 2130904030, 2130904073, 2130904099, 2130904100, 2130904101, 2130904569};
    public static final int[] styleableIds089 = {2130904048, 2130904051};
    public static final int[] styleableIds090 = {2130903105, 2130903460, 2130903817, 2130904006, 2130904029, 2130904347};
    public static final int[] styleableIds091 = {2130903476, 2130903818};
    public static final int[] styleableIds092 = {2130904443, 2130904444, 2130904445};
    /**
     * It holds 2130904309 without 2130904312, unlike the arrays that carry the two together, so it
     * cannot be treated as one of that group.
     */
    public static final int[] styleableIds093 = {16843093, 16843097, 16843173, 2130903936, 2130904309};
    public static final int[] styleableIds094 = {2130903128, 2130903517, 2130903675, 2130903676, 2130903681, 2130903682, 2130903686, 2130903687, 2130903688, 2130903700, 2130903701, 2130903702, 2130903813, 2130903992};
    public static final int[] styleableIds095 = {2130903622, 2130903684, 2130903993, 2130904058, 2130904064};
    public static final int[] styleableIds096 = {16842931, 16842964, 16842973, 16843039, 2130903172, 2130903489, 2130903490, 2130903508, 2130903517, 2130903622, 2130903676, 2130903678, 2130903680, 2130903681, 2130903682, 2130903683, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903699, 2130903702, 2130903703, 2130903992, 2130904309, 2130904312, 2130904395, 2130904396, 2130904397, 2130904398, 2130904554};
    public static final int[] styleableIds097 = {2130903347, 2130904442};
    public static final int[] styleableIds098 = {2130903110, 2130903494, 2130903495, 2130903496, 2130903891, 2130903982, 2130903989, 2130904034, 2130904042, 2130904053, 2130904122, 2130904368, 2130904369, 2130904370, 2130904371, 2130904372, 2130904555, 2130904556, 2130904557};
    public static final int[] styleableIds099 = {16843126, 16843465, 2130904055};
    public static final int[] styleableIds100 = {2130904381};
    public static final int[] styleableIds101 = {16842972, 16843551, 2130903859, 2130904029, 2130904656};
    public static final int[] styleableIds102 = {2130903973};
    public static final int[] styleableIds103 = {2130903997, 2130904647};
    public static final int[] styleableIds104 = {2130904057, 2130904063};
    public static final int[] styleableIds105 = {16842948, 16842987, 16842993, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903819, 2130904120, 2130904363, 2130904374};
    public static final int[] styleableIds106 = {2130903666};
    public static final int[] styleableIds107 = {2130903147};
    public static final int[] styleableIds108 = {16842970, 16843039, 16843296, 16843364, 2130903352, 2130903415, 2130903477, 2130903618, 2130903649, 2130903816, 2130904102, 2130904103, 2130904289, 2130904290, 2130904399, 2130904408, 2130904657};
    public static final int[] styleableIds109 = {2130903442, 2130903443, 2130903444, 2130903445, 2130903446, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452};
    public static final int[] styleableIds110 = {2130903431, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130904309, 2130904312, 2130904390, 2130904391};
    public static final int[] styleableIds111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903620, 2130903621, 2130903811, 2130903812, 2130904515, 2130904516, 2130904517, 2130904518, 2130904519, 2130904523, 2130904524, 2130904525, 2130904529, 2130904559, 2130904560, 2130904561, 2130904563};
    public static final int[] styleableIds112 = {2130904360, 2130904361, 2130904362};
    public static final int[] styleableIds113 = {16843039, 2130903084, 2130903103, 2130903125, 2130903128, 2130903129, 2130903517, 2130903983};
    public static final int[] styleableIds114 = {16842930, 16843126, 16843131, 16843362, 2130904090};
    public static final int[] styleableIds115 = {16842960, 2130903422};
    public static final int[] styleableIds116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableIds117 = {16843161};
    public static final int[] styleableIds118 = {2130903478};
    public static final int[] styleableIds119 = {16843044, 16843045, 16843074, 2130904349, 2130904367, 2130904410, 2130904411, 2130904413, 2130904520, 2130904521, 2130904522, 2130904558, 2130904565, 2130904566};
    public static final int[] styleableIds120 = {2130904646};
    public static final int[] styleableIds121 = {16842754, 16842994, 16843087};
    /**
     * It runs without a break from 2130904414 at index 0 to 2130904435 at index 21, then continues
     * with gaps: 2130904437, 2130904439, 2130904440 and 2130904441. So index 22 holds 2130904437,
     * and the array has 26 elements in all.
     */
    public static final int[] styleableIds122 = {2130904414, 2130904415, 2130904416, 2130904417, 2130904418, 2130904419, 2130904420, 2130904421, 2130904422, 2130904423, 2130904424, 2130904425, 2130904426, 2130904427, 2130904428, 2130904429, 2130904430, 2130904431, 2130904432, 2130904433, 2130904434, 2130904435, 2130904437, 2130904439, 2130904440, 2130904441};
    /**
     * Twelve lower-band values come before four upper-band ones. All four upper values also appear
     * in styleableIds017, where 2130903814 and 2130903892 sit between 2130903611 and 2130904447.
     */
    public static final int[] styleableIds123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903602, 2130903611, 2130904447, 2130904502};
    public static final int[] styleableIds124 = {2130904497};
    /**
     * Holds more than sixty elements in runs with frequent gaps, such as 2130903176 to 2130903186
     * followed by 2130903453. As in the other long arrays, positions must be read from the list
     * and cannot be worked out from values.
     */
    public static final int[] styleableIds125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903453, 2130903454, 2130903455, 2130903456, 2130903457, 2130903458, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903529, 2130903533, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903542, 2130903624, 2130903625, 2130903626, 2130903627, 2130903632, 2130903633, 2130903634, 2130903635, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904081, 2130904082, 2130904083, 2130904092, 2130904093, 2130904094, 2130904309, 2130904312, 2130904376, 2130904377, 2130904378, 2130904379, 2130904380, 2130904405, 2130904406, 2130904407};
    public static final int[] styleableIds126 = {16842804, 2130903530, 2130903531};
    public static final int[] styleableIds138 = {16842927, 16843072, 2130903194, 2130903360, 2130903361, 2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903913, 2130903915, 2130903984, 2130903992, 2130904036, 2130904037, 2130904090, 2130904400, 2130904402, 2130904403, 2130904532, 2130904536, 2130904537, 2130904538, 2130904539, 2130904540, 2130904541, 2130904543, 2130904544};
    /**
     * Seven lower-band elements come first, then one upper-band value, 2130903128, at index 7.
     */
    public static final int[] styleableIds128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903128};
    public static final int[] styleableIds129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904567};
    public static final int[] styleableIds130 = {16842960, 2130903117, 2130903418, 2130903419, 2130903512, 2130903818, 2130904026, 2130904073, 2130904375, 2130904568, 2130904570};
    public static final int[] styleableIds131 = {2130903422, 2130904115, 2130904116, 2130904117, 2130904118};
    /**
     * It opens with 16842752, the smallest element of any array here.
     */
    public static final int[] styleableIds132 = {16842752, 16842970, 2130904059, 2130904062, 2130904512};
    /**
     * The adjacent pair 2130903128, 2130903129 after the first element also appears, still
     * adjacent, in styleableIds071, styleableIds113 and styleableIds137.
     */
    public static final int[] styleableIds133 = {16842964, 2130903128, 2130903129};
    /**
     * Its only value, 16842948, also opens styleableIds035, styleableIds036, styleableIds038,
     * styleableIds063 and styleableIds105.
     */
    public static final int[] styleableIds134 = {16842948};
    /**
     * The last array, with three lower-band values. Like the rest, it is made once during class
     * initialization, and every reader of the field then shares that same array.
     */
    public static final int[] styleableIds135 = {16842960, 16842994, 16842995};

}
