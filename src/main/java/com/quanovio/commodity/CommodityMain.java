/*
 * Entry point that runs one bean method from the command line. main builds the Spring context and
 * hands it, with the raw arguments, to call. call resolves the bean by name and picks a public
 * method by name and parameter count. It reads each remaining argument as JSON into that
 * parameter's declared generic type, invokes the method and serializes the result with one shared
 * ObjectMapper. A void method or a null result prints as the text null.
 */
package com.quanovio.commodity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovio.plugin.base.exception.BusinessException;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 启动: 加载 applicationContext.xml, 执行命令行给出的一次调用并以 JSON (UTF-8) 打印结果.
 * <pre>bean名 方法名 [每个参数一个 JSON]</pre>
 * BusinessException 时在 stderr 打印其编码与信息, 退出码 1.
 */
public class CommodityMain {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        // Both a bean name and a method name are required; without them the usage line goes to
        // stderr and the exit code is 2.
        if (args.length < 2) {
            System.err.println("usage: CommodityMain <bean name> <method> [one JSON argument per parameter]");
            System.exit(2);
        }
        // stdout holds the result alone: whatever else the services print goes to stderr
        PrintStream stdout = System.out;
        System.setOut(System.err);
        int status = 0;
        // Try-with-resources closes the context before any System.exit runs, so beans still
        // receive their shutdown callbacks.
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
            stdout.write(call(context, args).getBytes(StandardCharsets.UTF_8));
            stdout.println();
        } catch (BusinessException e) {
            System.err.println(e.getCode() + " " + e.getMessage());
            status = 1;
        }
        if (status != 0) {
            System.exit(status);
        }
    }

    /** Invokes the bean's public method of that name and arity and returns its result as JSON. */
    public static String call(ApplicationContext context, String... args) throws Exception {
        Object bean = context.getBean(args[0]);
        // Example: querySkuPicBusiService querySkuPic {"skuId":1} gives arity 3 - 2 = 1, so only
        // one-parameter methods of that name qualify.
        int arity = args.length - 2;
        // When several overloads share the same name and arity, whichever one getMethods lists
        // first is used, and that order is unspecified.
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(args[1]) && method.getParameterCount() == arity) {
                Object[] params = new Object[arity];
                for (int i = 0; i < arity; i++) {
                    params[i] = MAPPER.readValue(args[i + 2], MAPPER.constructType(method.getGenericParameterTypes()[i]));
                }
                try {
                    return MAPPER.writeValueAsString(method.invoke(bean, params));
                } catch (InvocationTargetException e) {
                    // Unwrapping lets a BusinessException reach main's handler, while a cause that
                    // is an Error keeps the wrapper.
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException(args[0] + "." + args[1] + " with " + arity + " parameter(s)");
    }
}
