/*
 * Builds Sensors Data analytics events for template, material, banner, push, login, search,
 * purchase and editing activity, and hands them to SensorsDataAPI. Each public builder turns
 * nullable arguments into empty strings or leaves them out, fills a JSONObject and passes it to
 * track. Keys come from SensorsPropertyKeys, from StringCipher.decrypt, or, for the report methods
 * near the end, from literal names. track is the single send path: it adds the app name as the
 * page title when the event has none, then calls SensorsDataAPI.track. initSensors,
 * profileInitOnce and the register methods set super properties and profile values, using
 * PreferenceStore flags to run certain steps once. Super properties are attached by the SDK to
 * events tracked after they are registered, so events sent before initSensors do not carry the
 * common properties.
 */
package unnamed

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.quaronia.finevideo.AppContext
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object SensorsEventReporter {
  @JvmField val NO_TEXT: String? = null
  /**
   * Log tag passed to AppLogger by registerEventListener, initSensors and profileInitOnce. Like
   * every string constant in this object, it is computed once by StringCipher.decrypt when
   * SensorsEventReporter is first initialized, so all these decrypt calls run together on first
   * access, and an exception from any one of them fails the object's initialization.
   */
  @JvmField val TAG: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_1: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_2: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_3: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_4: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_5: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_6: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_7: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_8: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_9: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_10: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_11: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_12: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_13: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_14: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_15: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_16: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_17: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_18: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_19: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_20: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_21: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_22: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_23: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_24: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_25: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_26: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_27: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_28: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_29: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_30: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_31: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_32: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_33: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_34: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_35: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_36: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_37: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_38: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_39: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_40: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_41: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_42: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_43: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_44: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_45: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_46: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_47: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_48: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_49: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_50: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_51: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_52: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_53: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_54: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_55: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_56: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_57: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_58: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_59: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_60: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_61: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_62: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_63: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_64: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_65: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_66: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_67: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_68: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_69: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_70: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_71: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_72: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_73: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_74: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_75: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_76: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_77: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_78: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_79: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_80: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_81: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_82: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_83: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_84: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_85: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_86: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_87: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_88: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_89: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_90: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_91: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_92: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_93: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_94: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_95: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_96: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_97: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_98: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_99: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_100: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_101: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_102: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_103: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_104: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_105: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_106: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_107: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_108: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_109: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_110: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_111: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_112: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_113: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_114: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_115: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_116: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_117: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_118: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_119: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_120: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_121: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_122: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_123: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_124: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_125: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_126: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_127: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_128: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_129: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_130: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_131: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_132: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_133: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_134: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_135: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_136: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_137: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_138: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_139: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_140: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_141: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_142: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_143: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_144: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_145: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_146: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_147: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_148: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_149: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_150: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_151: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_152: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_153: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_154: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_155: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_156: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_157: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_158: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_159: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_160: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_161: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_162: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_163: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_164: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_165: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_166: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_167: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_168: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_169: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_170: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_171: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_172: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_173: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_174: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_175: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_176: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_177: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_178: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_179: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_180: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_181: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_182: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_183: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_184: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_185: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_186: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_187: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_188: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_189: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_190: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_191: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_192: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_193: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_194: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_195: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_196: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_197: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_198: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_199: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_200: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_201: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_202: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_203: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_204: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_205: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_206: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_207: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_208: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_209: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_210: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_211: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_212: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_213: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_214: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_215: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_216: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_217: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_218: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_219: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_220: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_221: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_222: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_223: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_224: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_225: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_226: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_227: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_228: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_229: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_230: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_231: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_232: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_233: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_234: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_235: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_236: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_237: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_238: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_239: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_240: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_241: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_242: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_243: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_244: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_245: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_246: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_247: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_248: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_249: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_250: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_251: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_252: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_253: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_254: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_255: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_256: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_257: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_258: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_259: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_260: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_261: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_262: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_263: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_264: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_265: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_266: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_267: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_268: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_269: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_270: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_271: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_272: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_273: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_274: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_275: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_276: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_277: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_278: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_279: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_280: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_281: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_282: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_283: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_284: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_285: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_286: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_287: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_288: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_289: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_290: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_291: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_292: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_293: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_294: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_295: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_296: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_297: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_298: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_299: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_300: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_301: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_302: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_303: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_304: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_305: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_306: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_307: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_308: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_309: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_310: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_311: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_312: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_313: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_314: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_315: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_316: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_317: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_318: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_319: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_320: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_321: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_322: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_323: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_324: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_325: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_326: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_327: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_328: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_329: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_330: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_331: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_332: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_333: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_334: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_335: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_336: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_337: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_338: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_339: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_340: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_341: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_342: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_343: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_344: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_345: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_346: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_347: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_348: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_349: String = StringCipher.decrypt("", "")
  /**
   * Fallback that trackUserAction sends in place of a null extraData. Only null triggers it: an
   * empty string passed by the caller is sent as is.
   */
  @JvmField val DEFAULT_EXTRA_DATA: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_350: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_351: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_352: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_353: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_354: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_355: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_356: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_357: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_358: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_359: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_360: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_361: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_362: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_363: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_364: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_365: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_366: String = StringCipher.decrypt("", "")
  @JvmField val TRACK_TEXT_367: String = StringCipher.decrypt("", "")

  /**
   * Reports a template's state with nine properties. Null id, name and category become empty
   * strings, so those keys are always present. firstExtra and secondExtra default to -1 and are
   * sent even at -1, unlike the conditional extras in trackTemplateEntry or trackTemplateUse. A
   * JSONException from building or sending is printed and swallowed, so the caller never learns
   * that the event was dropped.
   */
  fun trackTemplateState(
    isSuccess: Boolean,
    templateId: String?,
    templateType: Int,
    templateName: String?,
    templateLockType: Int,
    categoryName: String?,
    templateIndex: Int,
    firstExtra: Int = -1,
    secondExtra: Int = -1
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      // keys only aliases the SensorsPropertyKeys object to shorten the put calls below; the same
      // alias pattern recurs in most builders here.
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.isSuccess(), isSuccess)
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        put(keys.firstExtra(), firstExtra)
        put(keys.secondExtra(), secondExtra)
      }
      // No page title is put in this event, so track always adds the app name as the page title
      // before sending.
      track(SensorsEventNames.templateState(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a font choice. fontName and fontColor become empty strings when null, while bgColor is
   * added only when it is non-null and non-empty; bgColor "" and bgColor null both leave that key
   * out.
   */
  fun trackTemplateFont(
    templateType: Int?,
    fontName: String?,
    fontIndex: Int,
    fontColor: String?,
    bgColor: String? = null
  ) {
    // The Elvis fallback cannot throw, so computing it before the try block does not change what
    // the catch covers.
    val safeFontName = fontName ?: ""
    try {
      val safeFontColor = fontColor ?: ""
      val properties = JSONObject().apply {
        // templateType is an Int?, so Kotlin resolves this call to put(String, Object). With
        // org.json a null value removes any mapping for the key, so a null templateType simply
        // leaves the key out of the event.
        put(SensorsPropertyKeys.templateName(), templateType)
        put(StringCipher.decrypt("", ""), safeFontName)
        put(StringCipher.decrypt("", ""), fontIndex)
        put(StringCipher.decrypt("", ""), safeFontColor)
        if (!TextUtils.isEmpty(bgColor)) {
          put(StringCipher.decrypt("", ""), bgColor)
        }
      }
      track(SensorsEventNames.templateFont(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a type code, a text and an extra string. All three are non-null parameters, so every
   * key is always present. trackTypedTextAction and trackTypedTextResult build the same three
   * properties and differ only in the event name taken from SensorsEventNames.
   */
  fun trackTypedTextEvent(type: Int, text: String, extra: String) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        put(StringCipher.decrypt("", ""), text)
        put(StringCipher.decrypt("", ""), extra)
      }
      track(SensorsEventNames.typedTextEvent(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports entry into a template with its position, lock type and count. entryExtra defaults to
   * -1, and the check below adds it only when it is zero or more. Callers that omit it therefore
   * send five properties plus the page title that track adds.
   */
  fun trackTemplateEntry(
    templateType: Int,
    templateName: String?,
    entryPosition: Int,
    templateLockType: Int,
    entryCount: Int,
    entryExtra: Int = -1
  ) {
    try {
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.entryPosition(), entryPosition)
        put(keys.templateLockType(), templateLockType)
        put(keys.entryCount(), entryCount)
        // Zero counts as a real value here: entryExtra 0 is sent, while -1 or any other negative
        // value is dropped.
        if (entryExtra >= 0) {
          put(keys.entryExtra(), entryExtra)
        }
      }
      track(SensorsEventNames.templateEntry(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a move between two tabs as integer indices. There is no range or equality check, so
   * negative values or identical from and to values are sent as given.
   */
  fun trackTabSwitch(fromTab: Int, toTab: Int) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.tabFrom(), fromTab)
        put(keys.tabTo(), toTab)
      }
      track(SensorsEventNames.tabSwitch(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Sends the same three login properties as trackLoginResult, but under an event name from
   * StringCipher.decrypt instead of SensorsEventNames.loginResult(). All arguments are non-null,
   * so all three keys are always present.
   */
  fun trackLoginEvent(loginAccount: String, userCode: String, loginMethod: Int) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.loginAccount(), loginAccount)
        put(keys.userCode(), userCode)
        put(keys.loginMethod(), loginMethod)
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports which of two material slots a template used. Every nullable string is replaced by an
   * empty string, so all twelve keys are always present. Each index is sent unchanged even when
   * the matching used flag is false; for example isFirstMaterialUsed false with firstMaterialIndex
   * 4 still sends 4.
   */
  fun trackTemplateMaterials(
    templateId: String?,
    templateType: Int,
    templateName: String?,
    isFirstMaterialUsed: Boolean,
    firstMaterialName: String?,
    firstMaterialIndex: Int,
    isSecondMaterialUsed: Boolean,
    secondMaterialName: String?,
    secondMaterialIndex: Int,
    templateLockType: Int,
    categoryName: String?,
    templateIndex: Int
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      val safeFirstMaterialName = firstMaterialName ?: ""
      val safeSecondMaterialName = secondMaterialName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.isFirstMaterialUsed(), isFirstMaterialUsed)
        put(keys.firstMaterialName(), safeFirstMaterialName)
        put(keys.firstMaterialIndex(), firstMaterialIndex)
        put(keys.isSecondMaterialUsed(), isSecondMaterialUsed)
        put(keys.secondMaterialName(), safeSecondMaterialName)
        put(keys.secondMaterialIndex(), secondMaterialIndex)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
      }
      track(SensorsEventNames.templateMaterials(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports an action on a list item. itemName is passed straight to put, so a null itemName
   * removes the key instead of sending an empty string, while actionName falls back to an empty
   * string. itemDetail and templateName are added only when non-empty. Example:
   * trackItemAction(null, 2, null) sends item index 2, an empty action name and the app-name page
   * title that track supplies.
   */
  fun trackItemAction(
    itemName: String?,
    itemIndex: Int,
    actionName: String?,
    itemDetail: String? = null,
    templateName: String? = null
  ) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.itemName(), itemName)
        put(keys.itemIndex(), itemIndex)
        put(keys.actionName(), actionName ?: "")
        if (!TextUtils.isEmpty(itemDetail)) {
          put(keys.itemDetail(), itemDetail)
        }
        if (!TextUtils.isEmpty(templateName)) {
          put(keys.templateName(), templateName)
        }
      }
      track(SensorsEventNames.itemAction(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Registers a type and a value as SensorsDataAPI super properties instead of sending an event
   * now; the SDK attaches them to events tracked afterwards. A later call that uses the same keys
   * replaces the earlier values.
   */
  fun registerTypeProperties(type: Int, value: String) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        put(StringCipher.decrypt("", ""), value)
      }
      SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * sourcePage, sourceModule and sourceElement are put as given, so any null one is left out of
   * the event. Only templateName is turned into an empty string. The event name comes from
   * StringCipher.decrypt.
   */
  fun trackSourceEvent(sourcePage: String?, sourceModule: String?, sourceElement: String?, templateName: String?) {
    try {
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.sourcePage(), sourcePage)
        put(keys.sourceModule(), sourceModule)
        put(keys.sourceElement(), sourceElement)
        put(keys.templateName(), safeTemplateName)
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template click. templateSource is an Int?, so a null source removes that key through
   * put(String, Object), while templateId and templateName fall back to empty strings and are
   * always sent.
   */
  fun trackTemplateClick(templateId: String?, templateType: Int, templateName: String?, templateSource: Int?) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateType(), templateType)
        put(keys.templateSource(), templateSource)
      }
      track(SensorsEventNames.templateClick(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a single boolean under a key from StringCipher.decrypt. The page title is filled in by
   * track, because none is put here.
   */
  fun trackToggle(enabled: Boolean) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), enabled)
      }
      track(SensorsEventNames.toggle(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports an action on a template. pageTitle is added only when non-empty; otherwise track
   * substitutes the app name. waterMaskState is sent for any value other than -1, so -2 or 5 are
   * both sent. This differs from the builders here that require zero or more. The event name comes
   * from StringCipher.decrypt, not SensorsEventNames.
   */
  fun trackTemplateAction(
    pageTitle: String?,
    actionName: String,
    actionType: String,
    templateId: String?,
    templateType: Int,
    templateName: String?,
    categoryName: String?,
    actionIndex: Int,
    waterMaskState: Int = -1,
    isActionChecked: Boolean = false
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: ""
    val safeCategoryName = categoryName ?: ""
    try {
      val properties = JSONObject().apply {
        if (!TextUtils.isEmpty(pageTitle)) {
          put(SensorsPropertyKeys.pageTitle(), pageTitle)
        }
        val keys = SensorsPropertyKeys
        put(keys.actionName(), actionName)
        put(keys.actionType(), actionType)
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.categoryName(), safeCategoryName)
        put(keys.actionIndex(), actionIndex)
        put(keys.isActionChecked(), isActionChecked)
        // Records whether CachedValueHolder holds a non-empty value at the moment of tracking.
        // TextUtils.isEmpty treats null as empty, so a null value reports false, just as an empty
        // one does.
        put(keys.hasCachedValue(), !TextUtils.isEmpty(CachedValueHolder.value()))
        // Only the exact default -1 is skipped; any other value, including other negatives, is
        // reported.
        if (waterMaskState != -1) {
          put(keys.isWaterMask(), waterMaskState)
        }
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports that a template was shown. templateIndex and templateLockType are nullable and put
   * directly, so null values leave those keys out. isTemplateSlide defaults to false and is always
   * sent. pageTitle goes in only when non-empty; otherwise track supplies the app name.
   */
  fun trackTemplateShow(
    templateId: String?,
    templateType: Int,
    categoryName: String?,
    templateName: String?,
    templateIndex: Int?,
    templateLockType: Int?,
    templateSource: Int,
    pageTitle: String? = null,
    isTemplateSlide: Boolean = false
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeCategoryName = categoryName ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateIndex(), templateIndex)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateSource(), templateSource)
        put(keys.isTemplateSlide(), isTemplateSlide)
        if (!TextUtils.isEmpty(pageTitle)) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.templateShow(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports the outcome and duration of making a work, with counts of pictures, texts, videos and
   * edit kinds. Every nullable Int is put directly, so a null count drops its key instead of
   * sending zero. The three string fields fall back to empty strings. previewTime and
   * changePagerTime default to 0 and are always sent.
   */
  fun trackMakeResult(
    makeResult: Boolean,
    makeTime: Long,
    templateId: String?,
    templateType: Int?,
    templateName: String?,
    picNums: Int?,
    textNums: Int?,
    videoNums: Int?,
    alignEditCount: Int?,
    colorEditCount: Int?,
    fontEditCount: Int?,
    templateLockType: Int?,
    categoryName: String?,
    templateIndex: Int?,
    templateSource: Int?,
    isUserPreview: Boolean = false,
    previewTime: Int = 0,
    changePagerTime: Int = 0
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: ""
    val safeCategoryName = categoryName ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.picNums(), picNums)
        put(keys.textNums(), textNums)
        put(keys.videoNums(), videoNums)
        put(keys.alignEditCount(), alignEditCount)
        put(keys.colorEditCount(), colorEditCount)
        put(keys.fontEditCount(), fontEditCount)
        put(keys.makeResult(), makeResult)
        put(keys.makeTime(), makeTime)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateIndex(), templateIndex)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateSource(), templateSource)
        put(keys.isUserPreview(), isUserPreview)
        put(keys.previewTime(), previewTime)
        put(keys.changePagerTime(), changePagerTime)
      }
      track(SensorsEventNames.makeResult(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Extends the typed-text shape used by trackTypedTextEvent with two indices. All five values are
   * non-null and always sent, under keys from StringCipher.decrypt.
   */
  fun trackTypedTextDetail(type: Int, text: String, extra: String, firstIndex: Int, secondIndex: Int) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        put(StringCipher.decrypt("", ""), text)
        put(StringCipher.decrypt("", ""), extra)
        put(StringCipher.decrypt("", ""), firstIndex)
        put(StringCipher.decrypt("", ""), secondIndex)
      }
      track(SensorsEventNames.typedTextDetail(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Registers one super property. Super properties stay in the SDK, so every event tracked
   * afterwards carries this value until a later call registers another value under the same key.
   */
  fun registerAppProperty(value: String) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), value)
      }
      SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Same three properties as trackTypedTextEvent and trackTypedTextResult, sent under
   * SensorsEventNames.typedTextAction().
   */
  fun trackTypedTextAction(type: Int, text: String, extra: String) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        put(StringCipher.decrypt("", ""), text)
        put(StringCipher.decrypt("", ""), extra)
      }
      track(SensorsEventNames.typedTextAction(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /** A template was used: its name, the action taken and an extra value. */
  fun trackTemplateUsed(templateName: String, actionType: String, extra: String) {
    // Unlike the other track builders, this method has no try block, so a JSONException from put
    // or track reaches the caller. It uses the same event name, SensorsEventNames.templateUse(),
    // as trackTemplateUse, but sends only these three properties plus the page title that track
    // adds.
    val keys = SensorsPropertyKeys
    val properties = JSONObject().apply {
      put(keys.templateName(), templateName)
      put(keys.actionType(), actionType)
      put(keys.extraName(), extra)
    }
    track(SensorsEventNames.templateUse(), properties)
  }

  /**
   * Reports template use with a fuller property set than trackTemplateUsed, under the same event
   * name. templateSource, tryType, extraType and extraIndex are added only when zero or more, so
   * their -1 defaults, or any negative, leave them out. extraName is always sent, as an empty
   * string when null. Example: templateSource 3 with tryType -1 sends the source key but no
   * try-type key.
   */
  fun trackTemplateUse(
    actionType: String?,
    templateType: Int,
    templateName: String?,
    templateLockType: Int,
    categoryName: String?,
    templateIndex: Int,
    templateSource: Int,
    isSelected: Boolean,
    tryType: Int = -1,
    extraIndex: Int = -1,
    extraName: String? = null,
    extraType: Int = -1
  ) {
    val safeActionType = actionType ?: ""
    val safeTemplateName = templateName ?: ""
    val safeCategoryName = categoryName ?: ""
    val safeExtraName = extraName ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.actionType(), safeActionType)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        // A negative templateSource means the key is absent from the event, not sent as a negative
        // number.
        if (templateSource >= 0) {
          put(keys.templateSource(), templateSource)
        }
        put(keys.isSelected(), isSelected)
        put(keys.extraName(), safeExtraName)
        if (tryType >= 0) {
          put(keys.tryType(), tryType)
        }
        if (extraType >= 0) {
          put(keys.extraType(), extraType)
        }
        if (extraIndex >= 0) {
          put(keys.extraIndex(), extraIndex)
        }
      }
      track(SensorsEventNames.templateUse(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a search. A null searchWord removes that key through put(String, Object), but an empty
   * one is sent. pageTitle is added only when non-empty. trackSearchTag differs by also dropping
   * an empty searchWord.
   */
  fun trackSearch(searchWord: String?, pageTitle: String? = null) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.searchWord(), searchWord)
        if (!TextUtils.isEmpty(pageTitle)) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.search(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template preview. A null templateName falls back to a value from
   * StringCipher.decrypt, not to the empty string used by most builders here. categoryName is put
   * as given, so a null category leaves its key out. pageTitle is added only when non-empty.
   */
  fun trackTemplatePreview(
    templateId: String?,
    templateName: String?,
    categoryName: String?,
    templateType: Int,
    templateIndex: Int,
    templateLockType: Int,
    templateSource: Int,
    pageTitle: String? = null
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: StringCipher.decrypt("", "")
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateName(), safeTemplateName)
        put(keys.categoryName(), categoryName)
        put(keys.templateType(), templateType)
        put(keys.templateIndex(), templateIndex)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateSource(), templateSource)
        if (!TextUtils.isEmpty(pageTitle)) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.templatePreview(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports how long a template was viewed and whether viewing completed. stayTime is a Long sent
   * as given, under a key from StringCipher.decrypt. templateSource is added only when zero or
   * more, and pageTitle only when non-empty.
   */
  fun trackTemplateStay(
    templateId: String?,
    templateType: Int,
    templateName: String?,
    templateLockType: Int,
    categoryName: String?,
    templateIndex: Int,
    templateSource: Int,
    isComplete: Boolean,
    stayTime: Long,
    pageTitle: String? = null
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        put(StringCipher.decrypt("", ""), isComplete)
        put(StringCipher.decrypt("", ""), stayTime)
        if (templateSource >= 0) {
          put(keys.templateSource(), templateSource)
        }
        if (!TextUtils.isEmpty(pageTitle)) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.templateStay(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports trying a template. templateSource and tryType are each included only when zero or
   * more. With the default tryType of -1 and a negative source, the event carries four template
   * properties plus the page title that track adds.
   */
  fun trackTemplateTry(
    templateId: String?,
    templateType: Int,
    templateName: String?,
    templateSource: Int,
    templateLockType: Int,
    tryType: Int = -1
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateLockType(), templateLockType)
        if (templateSource >= 0) {
          put(keys.templateSource(), templateSource)
        }
        if (tryType >= 0) {
          put(keys.tryType(), tryType)
        }
      }
      track(SensorsEventNames.templateTry(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports an operation on a template. All four properties are always present, because the
   * nullable strings fall back to empty strings and the Ints are non-null.
   */
  fun trackTemplateOperation(templateId: String?, templateType: Int, templateName: String?, operationType: Int) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.operationType(), operationType)
      }
      track(SensorsEventNames.templateOperation(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Builds a purchase event in which most fields are optional. amount, source and app_vip_activity
   * are always sent. Template id and name are sent only when non-empty after the null fallback.
   * templateType is sent only when non-null and zero or more, payment only when it is exactly 0 or
   * 1, and goods name and id whenever non-null, even if empty. Example: trackPurchase(600) sends
   * amount 600, source 1, app_vip_activity 0 and the page title from track, and nothing else.
   */
  fun trackPurchase(
    amount: Int,
    source: Int = 1,
    templateId: String? = null,
    templateName: String? = null,
    templateType: Int? = -1,
    payment: Int = -1,
    app_vip_activity: Int = 0,
    app_goods_name: String? = null,
    app_goods_id: String? = null
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.amount(), amount)
        put(keys.source(), source)
        // Because the fallback is an empty string, this check removes both null and empty ids from
        // the event.
        if (!TextUtils.isEmpty(safeTemplateId)) {
          put(keys.templateId(), safeTemplateId)
        }
        if (!TextUtils.isEmpty(safeTemplateName)) {
          put(keys.templateName(), safeTemplateName)
        }
        // The null check must come first: comparing a null Int? with >= would not compile without
        // it, and the default -1 fails the second test.
        if (templateType != null && templateType >= 0) {
          put(keys.templateType(), templateType)
        }
        // Any payment other than 0 or 1, including the -1 default and values such as 2, is left
        // out of the event.
        if (payment == 0 || payment == 1) {
          put(keys.payment(), payment)
        }
        put(keys.appVipActivity(), app_vip_activity)
        // Goods fields are checked only for null, so an empty goods name or id is still sent.
        if (app_goods_name != null) {
          put(keys.appGoodsName(), app_goods_name)
        }
        if (app_goods_id != null) {
          put(keys.appGoodsId(), app_goods_id)
        }
      }
      track(SensorsEventNames.purchase(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Same shape as trackItemAction without the action name. A null itemName leaves its key out, and
   * the optional detail and template name are added only when non-empty.
   */
  fun trackItemClick(itemName: String?, itemIndex: Int, itemDetail: String? = null, templateName: String? = null) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.itemName(), itemName)
        put(keys.itemIndex(), itemIndex)
        if (!TextUtils.isEmpty(itemDetail)) {
          put(keys.itemDetail(), itemDetail)
        }
        if (!TextUtils.isEmpty(templateName)) {
          put(keys.templateName(), templateName)
        }
      }
      track(SensorsEventNames.itemClick(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Takes no arguments. Both values are read when the method runs, one from
   * ContextStateUtils.stateOf applied to AppContext.instance() and one from
   * AppStateStore.currentState(), so each event reflects the state at that moment.
   */
  fun trackAppState() {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.contextState(), ContextStateUtils.stateOf(AppContext.instance()))
        put(keys.storedState(), AppStateStore.currentState())
      }
      track(SensorsEventNames.appState(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports viewing a category. pageTitle is added whenever it is non-null, even when empty. An
   * empty string then blocks the app-name default in track, because track only checks whether the
   * key exists. Example: pageTitle "" sends an empty page title, while pageTitle null lets track
   * send the app name.
   */
  fun trackCategoryView(templateType: Int, categoryName: String?, categoryIndex: Int, pageTitle: String? = null) {
    try {
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateType(), templateType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.categoryIndex(), categoryIndex)
        if (pageTitle != null) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.categoryView(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a banner click. A null pageTitle becomes an empty string and is always put, so the
   * app-name default in track never applies to this event. multipleLinks is a Boolean? put
   * directly: passing null removes the key, while the default false is sent. secondTitle is added
   * only when non-empty.
   */
  fun trackBannerClick(
    pageTitle: String?,
    bannerName: String?,
    bannerType: Int,
    bannerIndex: Int,
    bannerAddress: String?,
    bannerSource: Int,
    bannerId: String?,
    secondTitle: String? = null,
    multipleLinks: Boolean? = false
  ) {
    // Computed outside the try block; the Elvis operator cannot throw, so the placement does not
    // change which failures are caught.
    val safePageTitle = pageTitle ?: ""
    try {
      val safeBannerName = bannerName ?: ""
      val safeBannerAddress = bannerAddress ?: ""
      val safeBannerId = bannerId ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.bannerName(), safeBannerName)
        put(keys.bannerType(), bannerType)
        put(keys.bannerIndex(), bannerIndex)
        put(keys.bannerAddress(), safeBannerAddress)
        put(keys.bannerSource(), bannerSource)
        put(keys.bannerId(), safeBannerId)
        if (!TextUtils.isEmpty(secondTitle)) {
          put(keys.secondTitle(), secondTitle)
        }
        put(keys.pageTitle(), safePageTitle)
        put(keys.multipleLinks(), multipleLinks)
      }
      track(SensorsEventNames.bannerClick(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports the start of template use with the same properties as trackTemplateUse minus the extra
   * fields, plus templateId. templateSource and tryType follow the zero-or-more rule, and
   * isSelected is always sent.
   */
  fun trackTemplateUseStart(
    actionType: String?,
    templateId: String?,
    templateType: Int,
    templateName: String?,
    templateLockType: Int,
    categoryName: String?,
    templateIndex: Int,
    templateSource: Int,
    isSelected: Boolean,
    tryType: Int = -1
  ) {
    try {
      val safeActionType = actionType ?: ""
      val safeTemplateName = templateName ?: ""
      val safeTemplateId = templateId ?: ""
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.actionType(), safeActionType)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        if (templateSource >= 0) {
          put(keys.templateSource(), templateSource)
        }
        put(keys.isSelected(), isSelected)
        if (tryType >= 0) {
          put(keys.tryType(), tryType)
        }
      }
      track(SensorsEventNames.templateUseStart(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template selection. categoryName is put as given, so null leaves its key out.
   * templateSource is always sent, even when negative; trackTemplateItemShow and trackTemplateTry
   * omit it instead. pageTitle is added only when non-empty.
   */
  fun trackTemplateSelect(
    templateId: String?,
    templateName: String?,
    categoryName: String?,
    templateType: Int,
    templateIndex: Int,
    templateLockType: Int,
    templateSource: Int,
    pageTitle: String? = null
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateName(), safeTemplateName)
        put(keys.categoryName(), categoryName)
        put(keys.templateType(), templateType)
        put(keys.templateIndex(), templateIndex)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateSource(), templateSource)
        if (!TextUtils.isEmpty(pageTitle)) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.templateSelect(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Sets two profile properties through profileSetOnce, at most once while the PreferenceStore
   * flag stays true. A second call returns at the check. profileSetOnce keeps any value already
   * stored in the profile, so the first id and type written remain.
   */
  fun reportUserProfileOnce(id: String, type: Int) {
    val preferences = PreferenceStore
    if (preferences.getBoolean(StringCipher.decrypt("", ""), false)) {
      return
    }
    // The flag is written before the SDK calls, not after them, so an attempt whose profileSetOnce
    // throws is not repeated; the exception is swallowed by the catch below.
    preferences.putBoolean(StringCipher.decrypt("", ""), true)

    try {
      SensorsDataAPI.sharedInstance().profileSetOnce(StringCipher.decrypt("", ""), id)
      SensorsDataAPI.sharedInstance().profileSetOnce(StringCipher.decrypt("", ""), type)
    } catch (e: Exception) {
      // ignore
    }
  }

  /**
   * Adds a SensorsEventListener to the SDK unless the PreferenceStore flag read here is false. A
   * missing flag counts as true, so a fresh install registers. Each call that passes the check
   * creates and adds another listener instance and writes a log line through AppLogger.
   */
  fun registerEventListener() {
    if (!PreferenceStore.getBoolean(StringCipher.decrypt("", ""), true)) {
      return
    }

    val listener = SensorsEventListener()
    SensorsDataAPI.sharedInstance().addEventListener(listener)
    AppLogger.info(TAG, StringCipher.decrypt("", ""))
  }

  /**
   * Sends the same event name as trackTemplateSelect, adds isTemplateSlide and takes no page-title
   * argument, so the page title always comes from track. The templateName fallback matches
   * trackTemplatePreview, and a null categoryName leaves its key out.
   */
  fun trackTemplateSlideSelect(
    templateId: String?,
    templateName: String?,
    categoryName: String?,
    templateType: Int,
    templateIndex: Int,
    templateLockType: Int,
    templateSource: Int,
    isTemplateSlide: Boolean = false
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: StringCipher.decrypt("", "")
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateName(), safeTemplateName)
        put(keys.categoryName(), categoryName)
        put(keys.templateType(), templateType)
        put(keys.templateIndex(), templateIndex)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateSource(), templateSource)
        put(keys.isTemplateSlide(), isTemplateSlide)
      }
      track(SensorsEventNames.templateSelect(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a shown push notification. The notification state is 1 when
   * NotificationStatus.isEnabled() returns true and 2 otherwise, evaluated at call time. The push
   * identifier is read from AppContext.instance() on each call. A null pushSource leaves its key
   * out, while title and label become empty strings.
   */
  fun trackPushShow(title: String?, label: String?, pushSource: Int?) {
    val safeTitle = title ?: ""
    val safeLabel = label ?: ""
    val notificationState = if (NotificationStatus.isEnabled()) 1 else 2
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.pushIdentifier(), AppContext.instance().pushIdentifier())
        put(keys.pushTitle(), safeTitle)
        put(keys.pushLabel(), safeLabel)
        put(keys.pushSource(), pushSource)
        put(keys.notificationState(), notificationState)
      }
      track(SensorsEventNames.pushShow(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Sends a type code and, only when extra is non-null, an extra string; an empty extra is still
   * sent. trackSimpleAction builds the same properties, and both take their event name from
   * StringCipher.decrypt.
   */
  fun trackSimpleEvent(type: Int, extra: String?) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        if (extra != null) {
          put(StringCipher.decrypt("", ""), extra)
        }
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Same three properties as trackTypedTextEvent, sent under SensorsEventNames.typedTextResult().
   */
  fun trackTypedTextResult(type: Int, text: String, extra: String) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        put(StringCipher.decrypt("", ""), text)
        put(StringCipher.decrypt("", ""), extra)
      }
      track(SensorsEventNames.typedTextResult(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Mirrors trackBannerClick, but uses the banner URL key in place of the banner address key and a
   * different event name. All nullable strings except secondTitle fall back to empty strings. The
   * page title is always present, so track does not add the app name.
   */
  fun trackBannerShow(
    pageTitle: String?,
    bannerName: String?,
    bannerIndex: Int,
    bannerType: Int,
    bannerUrl: String?,
    bannerSource: Int,
    bannerId: String?,
    secondTitle: String? = null,
    multipleLinks: Boolean? = false
  ) {
    val safePageTitle = pageTitle ?: ""
    val safeBannerName = bannerName ?: ""
    val safeBannerUrl = bannerUrl ?: ""
    val safeBannerId = bannerId ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.pageTitle(), safePageTitle)
        put(keys.bannerName(), safeBannerName)
        put(keys.bannerIndex(), bannerIndex)
        put(keys.bannerType(), bannerType)
        put(keys.bannerUrl(), safeBannerUrl)
        put(keys.bannerSource(), bannerSource)
        if (!TextUtils.isEmpty(secondTitle)) {
          put(keys.secondTitle(), secondTitle)
        }
        put(keys.bannerId(), safeBannerId)
        put(keys.multipleLinks(), multipleLinks)
      }
      track(SensorsEventNames.bannerShow(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports an edit-page click. The four click properties are always sent. templateName and
   * templateId are added only when non-empty, so a null or empty value leaves the key out.
   */
  fun trackTemplateEditAction(
    clickType: Int,
    clickIndex: Int,
    isLogin: Boolean,
    clickSource: Int,
    templateName: String? = null,
    templateId: String? = null
  ) {
    val safeTemplateName = templateName ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.clickType(), clickType)
        put(keys.clickIndex(), clickIndex)
        put(keys.isLogin(), isLogin)
        put(keys.clickSource(), clickSource)
        if (!TextUtils.isEmpty(safeTemplateName)) {
          put(keys.templateName(), safeTemplateName)
        }
        if (!TextUtils.isEmpty(templateId)) {
          put(keys.templateId(), templateId)
        }
      }
      track(SensorsEventNames.templateEditAction(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Sends the same properties as trackPushShow under SensorsEventNames.pushClick(). The
   * four-argument trackPushClick near the end of this object is a separate overload, and calls are
   * told apart by argument count.
   */
  fun trackPushClick(title: String?, label: String?, pushSource: Int?) {
    val safeTitle = title ?: ""
    val safeLabel = label ?: ""
    val notificationState = if (NotificationStatus.isEnabled()) 1 else 2
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.pushIdentifier(), AppContext.instance().pushIdentifier())
        put(keys.pushTitle(), safeTitle)
        put(keys.pushLabel(), safeLabel)
        put(keys.pushSource(), pushSource)
        put(keys.notificationState(), notificationState)
      }
      track(SensorsEventNames.pushClick(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template trial. templateSource is put directly: the default -1 is sent as -1, and
   * only null removes the key. pageTitle is non-null and always put, so the app-name default never
   * applies. tryType follows the zero-or-more rule.
   */
  fun trackTemplateTrial(
    templateId: String?,
    templateType: Int,
    templateName: String?,
    categoryName: String?,
    templateSource: Int? = -1,
    pageTitle: String,
    templateLockType: Int,
    tryType: Int = -1
  ) {
    val safeTemplateId = templateId ?: ""
    try {
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateSource(), templateSource)
        put(keys.templateLockType(), templateLockType)
        put(keys.pageTitle(), pageTitle)
        if (tryType >= 0) {
          put(keys.tryType(), tryType)
        }
      }
      track(SensorsEventNames.templateTrial(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template export. title is sent as the page title, as an empty string when null.
   * templateLockType is left out when null and tryType when negative. exportQuality defaults to 0
   * and is always sent.
   */
  fun trackTemplateExport(
    title: String?,
    templateId: String?,
    templateType: Int,
    templateName: String?,
    isFirstExport: Boolean,
    isWaterMask: Boolean,
    templateLockType: Int?,
    exportQuality: Int = 0,
    tryType: Int = -1
  ) {
    try {
      val safeTitle = title ?: ""
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.pageTitle(), safeTitle)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.isFirstExport(), isFirstExport)
        put(keys.isWaterMask(), isWaterMask)
        put(keys.exportQuality(), exportQuality)
        if (templateLockType != null) {
          put(keys.templateLockType(), templateLockType)
        }
        if (tryType >= 0) {
          put(keys.tryType(), tryType)
        }
      }
      track(SensorsEventNames.templateExport(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a template item being shown. All string fields fall back to empty strings, and
   * templateSource is added only when zero or more.
   */
  fun trackTemplateItemShow(
    templateId: String?,
    templateName: String?,
    categoryName: String?,
    templateType: Int,
    templateIndex: Int,
    templateLockType: Int,
    templateSource: Int
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        if (templateSource >= 0) {
          put(keys.templateSource(), templateSource)
        }
      }
      track(SensorsEventNames.templateItemShow(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a page action. All three strings are non-null, and the event name comes from
   * StringCipher.decrypt. Because pageTitle is always put, track never adds the app name here.
   */
  fun trackPageAction(pageTitle: String, actionName: String, actionType: String) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.pageTitle(), pageTitle)
        put(keys.actionName(), actionName)
        put(keys.actionType(), actionType)
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a user action. A null actionName becomes an empty string and a null extraData becomes
   * DEFAULT_EXTRA_DATA, so all three keys always carry a value.
   */
  fun trackUserAction(actionType: Int, actionName: String?, extraData: String?) {
    val safeActionName = actionName ?: ""
    val safeExtraData = extraData ?: DEFAULT_EXTRA_DATA
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), actionType)
        put(StringCipher.decrypt("", ""), safeActionName)
        put(StringCipher.decrypt("", ""), safeExtraData)
      }
      track(SensorsEventNames.userAction(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a media edit using keys from both SensorsPropertyKeys and StringCipher.decrypt. Every
   * value is non-null except pageTitle, which falls back to an empty string, so all twelve keys
   * are sent and track does not add the app name.
   */
  fun trackMediaEdit(
    pageTitle: String?,
    editType: Int,
    editIndex: Int,
    isEdited: Boolean,
    videoNums: Int,
    picNums: Int,
    itemCount: Int,
    extraValue: Int,
    mediaName: String,
    mediaCount: Int,
    isChecked: Boolean,
    extraState: Int
  ) {
    val safePageTitle = pageTitle ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.pageTitle(), safePageTitle)
        put(StringCipher.decrypt("", ""), editType)
        put(StringCipher.decrypt("", ""), editIndex)
        put(StringCipher.decrypt("", ""), isEdited)
        put(StringCipher.decrypt("", ""), itemCount)
        put(keys.videoNums(), videoNums)
        put(keys.picNums(), picNums)
        put(StringCipher.decrypt("", ""), extraValue)
        put(StringCipher.decrypt("", ""), mediaName)
        put(keys.mediaCount(), mediaCount)
        put(StringCipher.decrypt("", ""), isChecked)
        put(StringCipher.decrypt("", ""), extraState)
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports an edit session with the same counts as trackMakeResult, without the result and time,
   * plus two multi-template flags. Nullable Ints drop their keys when null, and the boolean and
   * time defaults are always sent.
   */
  fun trackTemplateEdit(
    templateId: String?,
    templateType: Int?,
    templateName: String?,
    picNums: Int?,
    textNums: Int?,
    videoNums: Int?,
    alignEditCount: Int?,
    colorEditCount: Int?,
    fontEditCount: Int?,
    templateLockType: Int?,
    categoryName: String?,
    templateIndex: Int?,
    templateSource: Int?,
    isTemplateMulti: Boolean = false,
    isUseMulti: Boolean = false,
    isUserPreview: Boolean = false,
    previewTime: Int = 0,
    changePagerTime: Int = 0
  ) {
    val safeTemplateId = templateId ?: ""
    val safeTemplateName = templateName ?: ""
    val safeCategoryName = categoryName ?: ""
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateType(), templateType)
        put(keys.templateName(), safeTemplateName)
        put(keys.picNums(), picNums)
        put(keys.textNums(), textNums)
        put(keys.videoNums(), videoNums)
        put(keys.alignEditCount(), alignEditCount)
        put(keys.colorEditCount(), colorEditCount)
        put(keys.fontEditCount(), fontEditCount)
        put(keys.templateLockType(), templateLockType)
        put(keys.templateIndex(), templateIndex)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateSource(), templateSource)
        put(keys.isTemplateMulti(), isTemplateMulti)
        put(keys.isUseMulti(), isUseMulti)
        put(keys.isUserPreview(), isUserPreview)
        put(keys.previewTime(), previewTime)
        put(keys.changePagerTime(), changePagerTime)
      }
      track(SensorsEventNames.templateEdit(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Same properties as trackLoginEvent, sent under SensorsEventNames.loginResult().
   */
  fun trackLoginResult(loginAccount: String, userCode: String, loginMethod: Int) {
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.loginAccount(), loginAccount)
        put(keys.userCode(), userCode)
        put(keys.loginMethod(), loginMethod)
      }
      track(SensorsEventNames.loginResult(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a first-material choice with its name, index and template type. A null name is sent as
   * an empty string.
   */
  fun trackFirstMaterial(firstMaterialName: String?, firstMaterialIndex: Int, templateType: Int) {
    try {
      val safeName = firstMaterialName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.firstMaterialName(), safeName)
        put(keys.firstMaterialIndex(), firstMaterialIndex)
        put(keys.templateType(), templateType)
      }
      track(SensorsEventNames.firstMaterial(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Counterpart of trackFirstMaterial for the second material slot, sent under its own event name.
   */
  fun trackSecondMaterial(secondMaterialName: String?, secondMaterialIndex: Int, templateType: Int) {
    try {
      val safeName = secondMaterialName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.secondMaterialName(), safeName)
        put(keys.secondMaterialIndex(), secondMaterialIndex)
        put(keys.templateType(), templateType)
      }
      track(SensorsEventNames.secondMaterial(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Sets up per-install profile data and common super properties. It reads the channel from
   * FeatureFlags and the device id from DeviceIdProvider, calls profileInitOnce, then registers
   * the common properties so the SDK attaches them to later events. Any Exception, including one
   * thrown by profileInitOnce, is logged through AppLogger with the exception text appended, not
   * rethrown.
   */
  fun initSensors(application: Application) {
    try {
      val flags = FeatureFlags
      val channel = flags.channel(application)
      val deviceId = DeviceIdProvider.deviceId()
      // Runs before the common properties are built. If it throws, control jumps to the catch, and
      // no common properties are registered in this call.
      profileInitOnce(channel, deviceId)
      val commonProperties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        put(StringCipher.decrypt("", ""), channel)
        put(StringCipher.decrypt("", ""), channel)
        put(StringCipher.decrypt("", ""), deviceId)
        put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
        put(StringCipher.decrypt("", ""), flags.versionName())
      }
      // Registered on every call, not once per install. Calling initSensors again re-registers the
      // same keys with the current channel, device id and version name.
      SensorsDataAPI.sharedInstance().registerSuperProperties(commonProperties)
      AppLogger.info(TAG, StringCipher.decrypt("", ""))
    } catch (e: Exception) {
      AppLogger.error(TAG, StringCipher.decrypt("", "") + e)
    }
  }

  fun trackSearchTag(searchWord: String?, pageTitle: String? = null) {
    try {
      val properties = JSONObject().apply {
        if (!TextUtils.isEmpty(searchWord)) {
          put(SensorsPropertyKeys.searchWord(), searchWord)
        }
        if (!TextUtils.isEmpty(pageTitle)) {
          put(SensorsPropertyKeys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.searchTag(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  @Throws(JSONException::class)
  fun profileInitOnce(channel: String, deviceId: String) {
    val preferences = PreferenceStore
    if (!preferences.getBoolean(StringCipher.decrypt("", ""), true)) {
      return
    }

    val profile = JSONObject().apply {
      put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
      put(StringCipher.decrypt("", ""), channel)
      put(StringCipher.decrypt("", ""), channel)
      put(StringCipher.decrypt("", ""), deviceId)
      put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
    }
    SensorsDataAPI.sharedInstance().profileSetOnce(profile)

    preferences.putBoolean(StringCipher.decrypt("", ""), false)
    AppLogger.info(TAG, StringCipher.decrypt("", ""))
  }

  /**
   * Reports a login status. loginFlag is read from PreferenceStore with true as the default, so it
   * reports true until something stores false. loginExtra is attached only when loginStatus is 14
   * and the extra is non-empty: status 14 with extra "abc" sends it, while status 13 with the same
   * extra does not.
   */
  fun trackLoginStatus(loginType: Int, loginStatus: Int, loginExtra: String? = null) {
    val loginFlag = PreferenceStore.getBoolean(StringCipher.decrypt("", ""), true)
    try {
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.loginType(), loginType)
        put(keys.loginStatus(), loginStatus)
        put(keys.loginFlag(), loginFlag)
        if (loginStatus == 14 && !TextUtils.isEmpty(loginExtra)) {
          put(keys.loginExtra(), loginExtra)
        }
      }
      track(SensorsEventNames.loginStatus(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Builds the same properties as trackSimpleEvent, with extra added only when non-null, and sends
   * them under an event name from StringCipher.decrypt.
   */
  fun trackSimpleAction(type: Int, extra: String?) {
    try {
      val properties = JSONObject().apply {
        put(StringCipher.decrypt("", ""), type)
        if (extra != null) {
          put(StringCipher.decrypt("", ""), extra)
        }
      }
      track(StringCipher.decrypt("", ""), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  @Throws(JSONException::class)
  fun track(event: String, properties: JSONObject) {
    // has only tests whether the key exists, not whether its value is empty, so only builders that
    // left the page title out get the app-name default.
    if (!properties.has(SensorsPropertyKeys.pageTitle())) {
      properties.put(SensorsPropertyKeys.pageTitle(), AppUtils.getAppName())
    }
    SensorsDataAPI.sharedInstance().track(event, properties)
  }

  /**
   * Reports a category click. categoryCount defaults to 0 and is sent only when positive, so 0 and
   * negatives are both dropped. pageTitle follows the non-null rule of trackCategoryView, so an
   * empty title stops track from adding the app name.
   */
  fun trackCategoryClick(
    templateType: Int,
    categoryName: String?,
    categoryIndex: Int,
    categoryCount: Int = 0,
    pageTitle: String? = null
  ) {
    try {
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateType(), templateType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.categoryIndex(), categoryIndex)
        if (categoryCount > 0) {
          put(keys.categoryCount(), categoryCount)
        }
        if (pageTitle != null) {
          put(keys.pageTitle(), pageTitle)
        }
      }
      track(SensorsEventNames.categoryClick(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * Reports a mute setting. Nullable Ints are put directly, so null values leave their keys out,
   * while the templateSource default of -1 is sent as -1. isMute is sent under a key from
   * StringCipher.decrypt.
   */
  fun trackMuteSetting(
    templateId: String?,
    templateName: String?,
    templateLockType: Int?,
    categoryName: String?,
    templateIndex: Int?,
    templateSource: Int? = -1,
    isMute: Boolean
  ) {
    try {
      val safeTemplateId = templateId ?: ""
      val safeTemplateName = templateName ?: ""
      val safeCategoryName = categoryName ?: ""
      val keys = SensorsPropertyKeys
      val properties = JSONObject().apply {
        put(keys.templateId(), safeTemplateId)
        put(keys.templateName(), safeTemplateName)
        put(keys.templateLockType(), templateLockType)
        put(keys.categoryName(), safeCategoryName)
        put(keys.templateIndex(), templateIndex)
        put(keys.templateSource(), templateSource)
        put(StringCipher.decrypt("", ""), isMute)
      }
      track(SensorsEventNames.muteSetting(), properties)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /** Reports [event] with the given property names and values. */
  private fun reportEvent(event: String, vararg properties: Pair<String, Any?>) {
    // Unlike the builders above, the keys here are literal strings, and a null value is stored as
    // JSONObject.NULL, so the key stays in the event with a JSON null instead of disappearing.
    // Example: reportClick(null, "share", null) sends page_title and extra as JSON nulls. No
    // JSONException is caught here or in the report and forwarding methods below, so a failure
    // reaches the caller.
    val json = JSONObject()
    for ((key, value) in properties) json.put(key, value ?: JSONObject.NULL)
    track(event, json)
  }

  /**
   * Sends an element_click event with three literal keys. trackClick and trackEvent forward their
   * arguments here unchanged, so all three send identical events.
   */
  fun reportClick(pageTitle: String?, elementName: String?, extra: String?) =
    reportEvent("element_click", "page_title" to pageTitle, "element_name" to elementName, "extra" to extra)

  /**
   * Sends material_edit with seven literal keys; null strings become JSON nulls.
   * trackPaymentDefaults and trackTextConfirm pass every argument through to this method, so they
   * produce the same event.
   */
  fun reportMaterialEdit(templateId: String?, templateType: Int, templateName: String?, creationId: String?,
                         source: Int, editType: String?, lockType: Int) =
    reportEvent("material_edit", "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "creation_id" to creationId, "source" to source,
      "edit_type" to editType, "lock_type" to lockType)

  /**
   * Produces a material_edit event, not an event of its own, by forwarding every argument
   * unchanged to reportMaterialEdit.
   */
  fun trackPaymentDefaults(templateId: String?, templateType: Int, templateName: String?, creationId: String?,
                           source: Int, editType: String?, lockType: Int) =
    reportMaterialEdit(templateId, templateType, templateName, creationId, source, editType, lockType)

  /**
   * Sends material_download with the template and creation fields together with success and
   * duration. trackMaterialDownload forwards here with its arguments in the same order.
   */
  fun reportMaterialDownload(templateId: String?, templateType: Int, templateName: String?, lockType: Int,
                             creationId: String?, sequence: Int, source: Int, success: Boolean, duration: Long) =
    reportEvent("material_download", "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "lock_type" to lockType, "creation_id" to creationId,
      "sequence" to sequence, "source" to source, "success" to success, "duration" to duration)

  /**
   * Uses the literal event name template_show, which is separate from the
   * SensorsEventNames.templateShow() name used by trackTemplateShow. trackEditPageShow forwards
   * here.
   */
  fun reportTemplateShow(templateId: String?, templateType: Int, templateName: String?, source: Int, lockType: Int) =
    reportEvent("template_show", "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "source" to source, "lock_type" to lockType)

  /**
   * Sends make_click with thirteen literal keys. lockType is the only nullable Int and becomes a
   * JSON null when absent. trackMakeClick forwards here.
   */
  fun reportMakeClick(templateId: String?, templateType: Int, templateName: String?, materialCount: Int,
                      textCount: Int, filterCount: Int, alignCount: Int, colorCount: Int, fontCount: Int,
                      lockType: Int?, creationId: String?, sequence: Int, source: Int) =
    reportEvent("make_click", "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "material_count" to materialCount, "text_count" to textCount,
      "filter_count" to filterCount, "align_count" to alignCount, "color_count" to colorCount,
      "font_count" to fontCount, "lock_type" to lockType, "creation_id" to creationId,
      "sequence" to sequence, "source" to source)

  /**
   * Sends image_make: the make_click fields plus success and duration, placed first in the
   * argument list.
   */
  fun reportImageMake(success: Boolean, duration: Long, templateId: String?, templateType: Int,
                      templateName: String?, materialCount: Int, textCount: Int, filterCount: Int,
                      alignCount: Int, colorCount: Int, fontCount: Int, lockType: Int?, creationId: String?,
                      sequence: Int, source: Int) =
    reportEvent("image_make", "success" to success, "duration" to duration, "template_id" to templateId,
      "template_type" to templateType, "template_name" to templateName, "material_count" to materialCount,
      "text_count" to textCount, "filter_count" to filterCount, "align_count" to alignCount,
      "color_count" to colorCount, "font_count" to fontCount, "lock_type" to lockType,
      "creation_id" to creationId, "sequence" to sequence, "source" to source)

  /**
   * Sends font_select with template type, font name, font index and color; a null name or color is
   * kept as a JSON null.
   */
  fun reportFontSelect(templateType: Int, fontName: String?, fontIndex: Int, color: String?) =
    reportEvent("font_select", "template_type" to templateType, "font_name" to fontName,
      "font_index" to fontIndex, "color" to color)

  /**
   * Sends work_export with nine literal keys, and every null string is kept as a JSON null. The
   * page_title key here is a literal name, while track checks the key from
   * SensorsPropertyKeys.pageTitle().
   */
  fun trackExportDefaults(pageTitle: String?, elementName: String?, extra: String?, templateId: String?,
                          templateType: Int, templateName: String?, categoryName: String?, exportType: Int,
                          exportCount: Int) =
    reportEvent("work_export", "page_title" to pageTitle, "element_name" to elementName, "extra" to extra,
      "template_id" to templateId, "template_type" to templateType, "template_name" to templateName,
      "category_name" to categoryName, "export_type" to exportType, "export_count" to exportCount)

  /**
   * Sends work_save with the export flags firstExport and success along with the template fields
   * and lock type.
   */
  fun trackExportTemplateDefaults(extra: String?, templateId: String?, templateType: Int, templateName: String?,
                                  firstExport: Boolean, success: Boolean, lockType: Int) =
    reportEvent("work_save", "extra" to extra, "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "first_export" to firstExport, "success" to success,
      "lock_type" to lockType)

  /**
   * Sends template_open with id, type, name and source.
   */
  fun trackTemplateOpen(templateId: String?, templateType: Int, templateName: String?, source: Int) =
    reportEvent("template_open", "template_id" to templateId, "template_type" to templateType,
      "template_name" to templateName, "source" to source)

  /**
   * Despite sharing its name with the three-argument trackPushClick, this overload sends a
   * work_delete event through reportEvent, with a content type, a title and an action code.
   */
  fun trackPushClick(templateId: String?, contentType: Int, title: String?, action: Int) =
    reportEvent("work_delete", "template_id" to templateId, "content_type" to contentType,
      "title" to title, "action" to action)

  /**
   * Sends template_edit_open with the page title, template fields, action, category, index, source
   * and the locked flag.
   */
  fun trackEditSaveDefaults(pageTitle: String?, templateId: String?, templateType: Int, templateName: String?,
                            action: Int, categoryName: String?, index: Int, source: Int, locked: Boolean) =
    reportEvent("template_edit_open", "page_title" to pageTitle, "template_id" to templateId,
      "template_type" to templateType, "template_name" to templateName, "action" to action,
      "category_name" to categoryName, "index" to index, "source" to source, "locked" to locked)

  /**
   * Forwards to reportClick, so it sends element_click.
   */
  fun trackClick(pageTitle: String?, elementName: String?, extra: String?) = reportClick(pageTitle, elementName, extra)

  /**
   * Sends content_click: the element_click fields plus template, category and action values.
   */
  fun trackContentClick(pageTitle: String?, elementName: String?, extra: String?, templateId: String?,
                        templateType: Int, templateName: String?, categoryName: String?, action: Int) =
    reportEvent("content_click", "page_title" to pageTitle, "element_name" to elementName, "extra" to extra,
      "template_id" to templateId, "template_type" to templateType, "template_name" to templateName,
      "category_name" to categoryName, "action" to action)

  /**
   * Forwards every argument in the same order to reportMaterialDownload.
   */
  fun trackMaterialDownload(templateId: String?, templateType: Int, templateName: String?, lockType: Int,
                            creationId: String?, sequence: Int, source: Int, success: Boolean, duration: Long) =
    reportMaterialDownload(templateId, templateType, templateName, lockType, creationId, sequence, source, success, duration)

  /**
   * Forwards to reportTemplateShow, so it sends the literal template_show event.
   */
  fun trackEditPageShow(templateId: String?, templateType: Int, templateName: String?, source: Int, lockType: Int) =
    reportTemplateShow(templateId, templateType, templateName, source, lockType)

  /**
   * Sends font_change with a font type, its id and two colors; null strings are kept as JSON
   * nulls.
   */
  fun trackFontChange(templateType: Int, fontType: String?, fontTypeId: Int, textColor: String?, strokeColor: String?) =
    reportEvent("font_change", "template_type" to templateType, "font_type" to fontType,
      "font_type_id" to fontTypeId, "text_color" to textColor, "stroke_color" to strokeColor)

  /**
   * Another forwarder to reportClick, producing element_click exactly as trackClick does.
   */
  fun trackEvent(pageTitle: String?, elementName: String?, extra: String?) = reportClick(pageTitle, elementName, extra)

  /**
   * Forwards every argument in the same order to reportMakeClick.
   */
  fun trackMakeClick(templateId: String?, templateType: Int, templateName: String?, materialCount: Int,
                     textCount: Int, filterCount: Int, alignCount: Int, colorCount: Int, fontCount: Int,
                     lockType: Int?, creationId: String?, sequence: Int, source: Int) =
    reportMakeClick(templateId, templateType, templateName, materialCount, textCount, filterCount, alignCount,
      colorCount, fontCount, lockType, creationId, sequence, source)

  /**
   * Forwards to reportMaterialEdit, so it sends material_edit just as trackPaymentDefaults does.
   */
  fun trackTextConfirm(templateId: String?, templateType: Int, templateName: String?, creationId: String?,
                       source: Int, editType: String?, lockType: Int) =
    reportMaterialEdit(templateId, templateType, templateName, creationId, source, editType, lockType)
}
